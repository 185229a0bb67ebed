/*
 * Shows the outcome of a finished exam: a header of summary values and a scrolling review of each
 * question with the user's answer against the right one. Everything displayed comes from extras on
 * the launching intent, read once in onCreate. The nested adapter binds the parallel question
 * lists row by row and colours each row by the answer it holds. A click captures the result frame
 * into a bitmap, previews it and writes it to the pictures folder. A write-storage permission
 * request runs alongside that capture, and its answer can trigger one more save of the same
 * bitmap.
 */
package com.elnoto.info.edurelation.OtherActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.RPResultListener;
import com.elnoto.info.edurelation.RuntimePermissionUtil;
import com.elnoto.info.edurelation.ScreenShott;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ResultActivity extends AppCompatActivity {

    /**
     * Parallel lists from the intent: index i of each list describes the same question, so they
     * must stay aligned and equally long.
     */
    ArrayList<String> question;
    ArrayList<String> opp1;
    ArrayList<String> opp2;
    ArrayList<String> opp3;
    ArrayList<String> opp4;
    ArrayList<String> right;
    ArrayList<String> id;
    ArrayList<String> myans;
    RecyclerView listView_new;
    /**
     * Set only when the matching intent extra is present. A missing extra leaves the field null,
     * and that null still reaches setText below.
     */
    String name, exam_name, counttt, incorrect, correct, unattempted, percentage, grade, type, length, exam;// Exam final results
    TextView screen, bb;
    LinearLayout linearLayout;
    RelativeLayout rell;
    TextView title;
    ImageView imageView;
    TextView textView;
    ActionBar actionBar;
    TextView tt1, tt2, tt3, tt4, tt5, tt6, tt7, tt8;
    Button reset, change;
    /**
     * Last captured screenshot. Both the click handler and the permission callback save this same
     * bitmap.
     */
    private Bitmap bitmap;

    /**
     * Passed with request code 100, which onRequestPermissionsResult matches on.
     */
    private static final String[] requestWritePermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    ArrayList<String> test = new ArrayList<>();
    int a = 300000;
    public ArrayList<String> selectedAnswers;
    public ArrayList<String> selectedAnswers1;
    static ArrayList<String> ans;
    ArrayList<HashMap<String, String>> array = new ArrayList<>();
    ArrayList<HashMap<String, String>> array1 = new ArrayList<>();
    private static final long START_TIME_IN_MILLIS = 1800000;
    private CountDownTimer countDownTimer;

    private boolean mTimerRunning;
    private long mTimeLeftInMillies = START_TIME_IN_MILLIS;
    private boolean isPaused = false;
    private boolean isCanceled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        actionBar = getActionBar();

        MultiDex.install(this);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.action_back, null);
        screen = (TextView) findViewById(R.id.skkt);
        bb = (TextView) findViewById(R.id.backk);
        rell = (RelativeLayout) findViewById(R.id.lllout);
        imageView = (ImageView) findViewById(R.id.iv_saved);

        // Each list is null if its extra is absent, which the adapter does not check before
        // calling get.
        question = getIntent().getStringArrayListExtra("question");
        opp1 = getIntent().getStringArrayListExtra("opp1");
        opp2 = getIntent().getStringArrayListExtra("opp2");
        opp3 = getIntent().getStringArrayListExtra("opp3");
        opp4 = getIntent().getStringArrayListExtra("opp4");
        right = getIntent().getStringArrayListExtra("right");
        id = getIntent().getStringArrayListExtra("id");
        myans = getIntent().getStringArrayListExtra("myans");

        Log.d("question", String.valueOf(question));
        Log.d("opp1", String.valueOf(opp1));
        Log.d("opp2", String.valueOf(opp2));
        Log.d("opp3", String.valueOf(opp3));
        Log.d("opp4", String.valueOf(opp4));
        Log.d("right", String.valueOf(right));
        Log.d("myans", String.valueOf(myans));

        listView_new = (RecyclerView) findViewById(R.id.list_view);
        RecyclerView.LayoutManager liLayoutManager = new LinearLayoutManager(getApplicationContext());
        listView_new.setLayoutManager(liLayoutManager);

        // The adapter keeps references to these lists rather than copies.
        CustomeAdapter customAdapter = new CustomeAdapter(getApplicationContext(), question, opp1, opp2, opp3, opp4, right, myans, id);
        listView_new.setAdapter(customAdapter);
        // Lets the list scroll as part of an enclosing scrolling layout instead of handling its
        // own scroll gestures.
        ViewCompat.setNestedScrollingEnabled(listView_new, false);

        // Order here: the permission request is only started, then capture and save run at once
        // without waiting for the result. If permission is granted afterwards, the callback saves
        // the bitmap a second time.
        screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RuntimePermissionUtil.requestPermission(ResultActivity.this,
                        requestWritePermission, 100);
                // Shows the preview panel that holds imageView; bb hides it again.
                rell.setVisibility(View.VISIBLE);

                FrameLayout memecontentView = (FrameLayout) findViewById(R.id.fram);
                // Uses the frame's current laid-out size; if it has not been measured yet (width
                // or height 0), createBitmap throws IllegalArgumentException.
                bitmap = Bitmap.createBitmap(memecontentView.getWidth(), memecontentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Draws the frame's view tree onto the bitmap's canvas, copying what is on screen
                // into memory.
                memecontentView.draw(canvas);
                imageView.setImageBitmap(bitmap);
                saveScreenshot();
            }
        });
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rell.setVisibility(View.GONE);

            }
        });

        // Replaces the default title and home icon, which were turned off above, with the inflated
        // action_back layout.
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drower);

        // Unlike onBackPressed, this opens the exam screen without finishing this one, so it stays
        // on the back stack.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), OnlineExamActivity.class));
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });

        tt1 = (TextView) findViewById(R.id.t1);
        tt2 = (TextView) findViewById(R.id.t2);
        tt3 = (TextView) findViewById(R.id.t3);

        tt4 = (TextView) findViewById(R.id.t4);
        tt5 = (TextView) findViewById(R.id.t5);
        tt6 = (TextView) findViewById(R.id.t6);
        tt7 = (TextView) findViewById(R.id.t7);
        tt8 = (TextView) findViewById(R.id.t8);

        // Extra keys map to fields: "yes" to correct, "no" to incorrect, "not" to unattempted,
        // "result" to grade.
        Intent intent = getIntent();
        if (intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
            Log.d("name", name);

        }
        if (intent.getStringExtra("exam") != null) {

            exam_name = intent.getStringExtra("exam");
            Log.d("exam_name", exam_name);

        }

        if (intent.getStringExtra("yes") != null) {
            correct = intent.getStringExtra("yes");
            Log.d("correct", correct);

        }

        if (intent.getStringExtra("no") != null) {
            incorrect = intent.getStringExtra("no");
            Log.d("incorrect", incorrect);

        }
        if (intent.getStringExtra("not") != null) {
            unattempted = intent.getStringExtra("not");
            Log.d("unattempted", unattempted);

        }

        if (intent.getStringExtra("percentage") != null) {
            percentage = intent.getStringExtra("percentage");
            Log.d("percentage", percentage);

        }
        if (intent.getStringExtra("result") != null) {
            grade = intent.getStringExtra("result");
            Log.d("grade", grade);
        }

        tt1.setText(name);
        tt2.setText(exam_name);
        // The question total is fixed at 50, the same count getItemCount reports, not derived from
        // the list sizes.
        tt3.setText("50");
        tt4.setText(correct);
        tt5.setText(incorrect);
        tt6.setText(unattempted);
        tt7.setText(percentage);
        tt8.setText(grade);


    }


    /**
     * The save uses whatever bitmap was captured last. Any exception, including a null file from
     * the helper, is caught and only printed, so no toast appears on failure.
     */
    private void saveScreenshot() {
        try {
            File file = ScreenShott.getInstance().saveScreenshotToPicturesFolder(ResultActivity.this, bitmap, "my_screenshot");
            Toast.makeText(this, "Screenshot Saved at " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 100 is handled; results for any other code are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                RuntimePermissionUtil.onRequestPermissionsResult(grantResults,
                        new RPResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Reads the first grant result, which corresponds to the single
                                // permission in requestWritePermission.
                                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                    saveScreenshot();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                // The preview panel set visible by the click stays open after a
                                // denial.
                                Toast.makeText(ResultActivity.this,
                                        "Permission Denied! You cannot save image!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }

    /**
     * Opens OnlineExamActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), OnlineExamActivity.class));
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        // Removes this activity after starting the exam screen, so back from there does not return
        // to these results.
        finish();
    }


    /**
     * Rows come straight from the parallel lists by position. There is one row per index from 0 to
     * 49, since the count is fixed.
     */
    public class CustomeAdapter extends RecyclerView.Adapter<CustomeAdapter.ViewHolder> {
        Context applicationContext;
        ArrayList<String> question;
        ArrayList<String> opp1;
        ArrayList<String> opp2;
        ArrayList<String> opp3;
        ArrayList<String> opp4;
        ArrayList<String> right;
        ArrayList<String> myans;
        ArrayList<String> id;

        public CustomeAdapter(Context applicationContext, ArrayList<String> question, ArrayList<String> opp1, ArrayList<String> opp2, ArrayList<String> opp3, ArrayList<String> opp4, ArrayList<String> right, ArrayList<String> myans, ArrayList<String> id) {
            this.applicationContext = applicationContext;
            this.question = question;
            this.opp1 = opp1;
            this.opp2 = opp2;
            this.opp3 = opp3;
            this.opp4 = opp4;
            this.right = right;
            this.myans = myans;
            this.id = id;


        }

        /**
         * Inflates with the parent for layout params but does not attach (false), as RecyclerView
         * attaches the row itself.
         */
        @NonNull
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.examlisttwo, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Every list must hold at least position + 1 entries, and with 50 rows that means at least
         * 50 each, or get throws IndexOutOfBoundsException.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            holder.question1.setText(question.get(position));
            holder.option1.setText(opp1.get(position));
            holder.option2.setText(opp2.get(position));
            holder.option3.setText(opp3.get(position));
            holder.option4.setText(opp4.get(position));
            holder.idd.setText(id.get(position));

            // Uses this.right explicitly because the local String right declared below shadows the
            // field name.
            holder.ans.setText(this.right.get(position));

            holder.your.setText(myans.get(position));

            // The comparison reads the strings back from the TextViews, so it compares their
            // displayed text rather than the list objects.
            String youranss = holder.your.getText().toString();
            String right = holder.ans.getText().toString();

            // Mismatch gives red and match gives green. Objects.equals treats two nulls as equal
            // and does not throw on null, and it needs API 19, hence the KITKAT annotations.
            if (!Objects.equals(youranss, right)) {

                holder.linearLayout.setBackgroundColor(Color.parseColor("#ff0d11"));


            } else {

                holder.linearLayout.setBackgroundColor(Color.parseColor("#03b900"));
            }
            String un = "Unattempted";
            // Checked last so it overrides the colour above. For example, myans "Unattempted"
            // against right "B" first sets red, then black.
            if (Objects.equals(youranss, un)) {

                holder.linearLayout.setBackgroundColor(Color.parseColor("#000000"));


            }

        }

        /**
         * Fixed at 50 regardless of list sizes, matching the total shown in tt3.
         */
        @Override
        public int getItemCount() {
            return 50;
        }

        /**
         * Holds the row's views, looked up once per inflated row and reused as RecyclerView
         * recycles rows.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView question1;
            TextView your;
            TextView ans;
            TextView idd;
            TextView option1;
            TextView option2;
            TextView option3;
            TextView option4;
            LinearLayout linearLayout;


            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public ViewHolder(View itemView) {
                super(itemView);


                question1 = (TextView) itemView.findViewById(R.id.t1);
                idd = (TextView) itemView.findViewById(R.id.t);
                ans = (TextView) itemView.findViewById(R.id.t1a);
                your = (TextView) itemView.findViewById(R.id.t1b);

                option1 = (TextView) itemView.findViewById(R.id.r1);
                option2 = (TextView) itemView.findViewById(R.id.r2);
                option3 = (TextView) itemView.findViewById(R.id.r3);
                option4 = (TextView) itemView.findViewById(R.id.r4);

                // The row container whose background onBindViewHolder sets to show the answer
                // status.
                linearLayout = (LinearLayout) itemView.findViewById(R.id.gjgs);

            }
        }

    }

}
