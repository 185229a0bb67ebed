/*
 * Stand-in for the phone that runs the app (compiled with the tests). Robolectric, the app's host
 * here, creates the manifest's launcher activity with the backend stand-in running and routed;
 * this class does the phone's part and no more: it reads one action a line from standard input,
 * delivers it, lets the app settle and prints what the screen then shows.
 *   tap ID [N]   click the Nth visible view with that id (N counts list rows)
 *   tap "TEXT"   click the dialog button or view that shows that text
 *   type ID TEXT set that field's text
 *   back         the system Back key
 *   wait SECONDS let the app's clock run
 *   shot FILE    save the current screen as a PNG
 */
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The screen here is always 360 by 640 dp at xhdpi, whatever the user's device would be.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {Phone.AffinityShadow.class, Phone.QueueShadow.class})
public class Phone {
    private static final long SETTLE_MAX_MILLIS = 20000, QUIET_MILLIS = 300;

    /** Notes finishAffinity(), which closes every screen of the app, apart from finish(). */
    @Implements(Activity.class)
    public static class AffinityShadow extends ShadowActivity {
        static boolean called;

        @Implementation
        protected void finishAffinity() {
            // Here finishAffinity ends the whole session: follow sees the flag, destroys every
            // screen and stops reading input, where a phone would go back to its launcher.
            called = true;
            super.finishAffinity();
        }
    }

    /**
     * Notes each request that a queue of the app takes, from add() until Volley has delivered its
     * response or error on the main thread and finished it, with the test's application, so that a
     * request left by an earlier test keeps no later one busy.
     */
    @Implements(RequestQueue.class)
    public static class QueueShadow {
        static final Map<Request<?>, Application> OPEN = new ConcurrentHashMap<>();

        @RealObject
        private RequestQueue queue;

        @Implementation
        protected void start() {
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    OPEN.put(request, RuntimeEnvironment.getApplication());
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    OPEN.remove(request);
                }
            });
            reflector(QueueReflector.class, queue).start();
        }

        static boolean busy() {
            return OPEN.containsValue(RuntimeEnvironment.getApplication());
        }

        @ForType(RequestQueue.class)
        interface QueueReflector {
            @Direct
            void start();
        }
    }

    public static void main(String[] args) {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        org.junit.runner.Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("app stopped: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final LinkedList<ActivityController<? extends Activity>> screens = new LinkedList<>();
    private final List<String> notes = new ArrayList<>();
    private final Set<Object> permissionRequests = new HashSet<>();
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private Application app;
    private int toastsSeen;
    private boolean ended;

    @Test
    public void run() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!ended && (line = in.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                act(line.trim());
            } catch (IllegalArgumentException e) {
                notes.add("not done: " + e.getMessage());
            }
            settle();
            report();
        }
        while (!screens.isEmpty()) {
            close(screens.removeLast());
        }
    }

    private Activity top() {
        return screens.getLast().get();
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "tap":
                if (line.matches("tap\\s+\".*\"")) {
                    click(withText(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))));
                } else {
                    click(withId(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : 1));
                }
                break;
            case "type":
                // type replaces the whole text in one setText call, not key by key as typing on a
                // phone would, so text watchers see a single change.
                View field = withId(words[1], 1);
                ((TextView) field).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "wait":
                // wait moves only the main looper's clock forward, not real time, so it returns at
                // once and work on other threads gains nothing.
                mainLooper.idleFor(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000)));
                break;
            case "shot":
                shot(line.substring(4).trim());
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    /**
     * Runs the main looper until the app's requests (from queued to delivered), and the work that
     * the caller does on each turn (true when it did some), have been quiet for a while; bounded.
     * The tests settle the app the same way.
     */
    public static void settle(BooleanSupplier work) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), quietSince = start;
        // Settling gives up after 20 seconds of real time even if the app is still busy, a limit a
        // phone does not have.
        while (System.currentTimeMillis() - start < SETTLE_MAX_MILLIS) {
            boolean busy = !looper.isIdle() || Backend.busy() || QueueShadow.busy();
            looper.idle();
            busy |= work.getAsBoolean();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince >= QUIET_MILLIS) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void settle() {
        settle(() -> !ended && follow());
    }

    /** Starts the screens the app asked for, closes finished ones and answers permission requests. */
    private boolean follow() {
        boolean changed = false;
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            changed = true;
            if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                open(started);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                // Intents for other apps, such as a browser link, are only noted and never opened,
                // where a phone would switch to that app. Permission-request intents are dropped
                // here and answered below.
                notes.add("intent for another app: " + describe(started));
            }
        }
        if (AffinityShadow.called) {
            AffinityShadow.called = false;
            while (!screens.isEmpty()) {
                close(screens.removeLast());
            }
            notes.add("the app closed");
            ended = true;
            return true;
        }
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                boolean wasTop = screen == screens.getLast();
                screens.remove(screen);
                close(screen);
                changed = true;
                if (screens.isEmpty()) {
                    notes.add("the app closed");
                    ended = true;
                    return true;
                }
                if (wasTop) {
                    screens.getLast().restart().resume();
                }
            }
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        // Every permission is granted at once with no prompt, where a phone would leave the choice
        // to the user. permissionRequests keeps one request from being answered twice.
        if (request != null && permissionRequests.add(request)) {
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            shadowOf(app).grantPermissions(request.requestedPermissions);
            notes.add("permission granted: " + String.join(", ", request.requestedPermissions));
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            changed = true;
        }
        return changed;
    }

    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no screen " + intent.getComponent(), e);
        }
        if (!screens.isEmpty()) {
            screens.getLast().pause();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        if (!screens.isEmpty()) {
            screens.getLast().stop();
        }
        screens.add(screen);
    }

    /** Destroys a screen; like a phone, it takes that screen's dialogs with it. */
    private void close(ActivityController<? extends Activity> screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && owner(dialog) == screen.get()) {
                dialog.dismiss();
            }
        }
        screen.pause().stop().destroy();
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && owner(dialog) == top() && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private View withId(String name, int n) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        View root = screenRoot();
        ViewGroup list = listHolding(root, id);
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // A list is scrolled to row N in one step, where a user would swipe.
            recycler.scrollToPosition(n - 1);
            mainLooper.idle();
            View row = recycler.getLayoutManager().findViewByPosition(n - 1);
            if (row != null) {
                return row.getId() == id ? row : row.findViewById(id);
            }
        } else if (list instanceof AbsListView) {
            AbsListView rows = (AbsListView) list;
            rows.setSelection(n - 1);
            mainLooper.idle();
            View row = rows.getChildAt(n - 1 - rows.getFirstVisiblePosition());
            if (row != null) {
                return row.findViewById(id);
            }
        }
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        if (found.size() < n) {
            throw new IllegalArgumentException("no visible view " + name + " number " + n);
        }
        return found.get(n - 1);
    }

    /** The first list in the tree whose rows hold views with that id. */
    private static ViewGroup listHolding(View view, int id) {
        if (!view.isShown() || !(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        if (group instanceof RecyclerView || group instanceof AbsListView) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).findViewById(id) != null) {
                    return group;
                }
            }
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            ViewGroup list = listHolding(group.getChildAt(i), id);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** An open dialog takes every touch; otherwise the screen does. */
    private View screenRoot() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View withText(String text) {
        View view = findText(screenRoot(), text);
        if (view != null) {
            return view;
        }
        throw new IllegalArgumentException("no visible view shows \"" + text + "\"");
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text.trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest enclosing view that takes clicks. */
    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // performClick runs the click directly, so no touch events reach the view, unlike a real
        // tap.
        target.performClick();
    }

    private void report() {
        if (!screens.isEmpty()) {
            Activity activity = top();
            System.out.println("screen: " + activity.getClass().getName().replace(app.getPackageName() + ".", ""));
            List<String> checked = new ArrayList<>();
            print(activity.getWindow().getDecorView(), "-", checked);
            if (!checked.isEmpty()) {
                System.out.println("  checked: " + String.join(", ", checked));
            }
            for (Dialog dialog : dialogs()) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView(), "-", new ArrayList<String>());
            }
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  toast: \"" + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text") + "\"");
        }
        for (String note : notes) {
            System.out.println("  " + note);
        }
        notes.clear();
        System.out.flush();
    }

    /** Prints each visible text with its own id, or the id of the nearest view around it. */
    private void print(View view, String around, List<String> checked) {
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? name(view.getId()) : around;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "(" + textView.getHint() + ")";
            }
            if (!text.isEmpty()) {
                boolean button = view instanceof Button && !(view instanceof CompoundButton);
                System.out.println("  " + id + (button ? " [" + text + "]" : " \"" + text + "\""));
            }
            if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
                checked.add(id);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), id, checked);
            }
        }
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "-";
        }
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        StringBuilder text = new StringBuilder(intent.getAction() == null ? "" : intent.getAction());
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(' ').append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (!Intent.EXTRA_INTENT.equals(key)) {
                    text.append(' ').append(key).append("=\"").append(extras.get(key)).append('"');
                }
            }
        }
        if (inner != null) {
            text.append(" {").append(describe(inner)).append('}');
        }
        return text.toString();
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            // Each dialog is drawn centred on the screen, whatever gravity or offset its window
            // has.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        notes.add("saved " + file);
    }
}
