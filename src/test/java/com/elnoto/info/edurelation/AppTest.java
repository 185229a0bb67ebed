package com.elnoto.info.edurelation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.elnoto.info.edurelation.HomeActivity.EmailVerificationScreen;
import com.elnoto.info.edurelation.HomeActivity.LoginScreen;
import com.elnoto.info.edurelation.HomeActivity.RegistrationScreen;
import com.elnoto.info.edurelation.OtherActivity.OnlineExamActivity;

import backend.Backend;
import device.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the backend stand-in: each test opens a screen as the app does,
 * then follows the screens that the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Phone.QueueShadow.class)
public abstract class AppTest {
    /**
     * Counts addresses handed out in this JVM, so two calls in the same nanosecond still give
     * different emails.
     */
    private static int users;

    @Before
    public void startBackend() {
        // Runs before every test. Users registered by earlier tests stay in place.
        Backend.start();
    }

    /** An email no other test has used, as the backend's users live as long as the JVM. */
    protected static String newEmail() {
        return "user" + System.nanoTime() + "." + (++users) + "@mail.com";
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points the given intent at the screen, so intents taken from started() can be
        // reopened as they are. setup() runs the screen up to resumed.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Runs the main looper until the app's requests have been answered and handled. */
    protected static void settle() {
        Phone.settle(() -> false);
    }

    /** The intent of the next screen the app started, which must be of that type. */
    protected static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // checked once, in the order it was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The intent of the next screen the app started, which is another app's. */
    protected static Intent started(String action) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // Another app's screen is matched by its action only.
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Opens the next screen the app started, as the phone would. */
    protected static <T extends Activity> T next(Class<T> type) {
        return open(type, started(type));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Typing does not settle. The text is read when the next click runs.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row at that position of the list, scrolled into place. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // The list lays out only rows near the scroll position, so it scrolls and idles first.
        // Otherwise findViewByPosition finds no view for a row far away.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    protected static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // A list that has no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static void clickRow(Activity activity, int listId, int position, int id) {
        row(activity, listId, position).findViewById(id).performClick();
        settle();
    }

    /** Fills and sends the sign-up form; returns the code screen's intent. */
    protected static Intent signUp(RegistrationScreen form, String email, String password) {
        type(form, R.id.ed1, "Asha Verma");
        type(form, R.id.ed2, "9876543210");
        type(form, R.id.ed3, email);
        type(form, R.id.ed4, password);
        // The female choice and the name and mobile above are what the tests expect in the code
        // screen's intent and on results.
        click(form, R.id.female);
        click(form, R.id.bt_login);
        return started(EmailVerificationScreen.class);
    }

    protected static void register(String email, String password) {
        Intent verification = signUp(open(RegistrationScreen.class), email, password);
        EmailVerificationScreen screen = open(EmailVerificationScreen.class, verification);
        type(screen, R.id.pinview1, Backend.mailed(email));
        click(screen, R.id.next);
        // Takes the login screen off the queue, so later checks see only screens the test itself
        // caused.
        started(LoginScreen.class);
    }

    protected static OnlineExamActivity login(String email, String password) {
        LoginScreen login = open(LoginScreen.class);
        type(login, R.id.ed1, email);
        type(login, R.id.ed2, password);
        click(login, R.id.bt_login);
        return next(OnlineExamActivity.class);
    }

    /** A new user, signed up and logged in, on the exam hub. */
    protected static OnlineExamActivity loggedIn() {
        String email = newEmail();
        register(email, "secret1");
        return login(email, "secret1");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
