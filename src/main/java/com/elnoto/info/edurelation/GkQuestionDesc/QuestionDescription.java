/*
 * Shows one multiple-choice question handed over in the launching Intent and lets the user check a
 * chosen option against the expected answer. onCreate first sets up the layout and a custom action
 * bar view, then binds the views. It copies each string extra into a field and fills the number,
 * question and four option views from those fields. Three click listeners then share the fields
 * and the one output view: two reveal the answer or the details, and submit compares the checked
 * option's label with the answer and colours that option green or red. Tapping the drower layout
 * leaves the screen with a custom slide animation.
 */
package com.elnoto.info.edurelation.GkQuestionDesc;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.uncopt.android.widget.text.justify.JustifiedTextView;
import com.elnoto.info.edurelation.R;

public class QuestionDescription extends AppCompatActivity {
    /**
     * Each field stays null when its extra is missing, because the reads below only assign on a
     * non-null result.
     */
    String number, que, op1, op2, op3, op4, answer, details, value, value1;
    TextView question;
    RadioButton option1, option2, option3, option4;
    /**
     * Shared output view for the answer, the details and the submit verdict, so whichever listener
     * ran last decides what it shows.
     */
    JustifiedTextView ans;
    TextView view_ans, view_details,qn,submit;
     ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_description);
        MultiDex.install(this);


        // This field receives the framework action bar, while all configuration below goes through
        // the support action bar that AppCompatActivity provides.
        actionBar = getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);//for hide title
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflating with a null parent means the root's layout parameters from action_quiz are not
        // applied; the view is then handed to the action bar.
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        // The custom view set above only appears once custom display is enabled here, with the
        // title and home icon already hidden.
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        /**
         * Go back when the drower layout is tapped
         */
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {


                onBackPressed();
                // Called right after onBackPressed so the finishing screen uses rightin and
                // slideleft instead of the default transition.
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });


        question = (TextView) findViewById(R.id.t1);
        option1 = (RadioButton) findViewById(R.id.r1);
        option2 = (RadioButton) findViewById(R.id.r2);
        option3 = (RadioButton) findViewById(R.id.r3);
        option4 = (RadioButton) findViewById(R.id.r4);
        ans = (JustifiedTextView) findViewById(R.id.v3);
        view_ans = (TextView) findViewById(R.id.v1);
        view_details = (TextView) findViewById(R.id.v2);
        qn = (TextView) findViewById(R.id.t);
        submit  = (TextView) findViewById(R.id.v0);

        // read the question data from the intent
        // and show the question with its options
        Intent i = getIntent();
        // getStringExtra returns null for an absent key. The guard then skips both the assignment
        // and the Log call, and the field keeps its default null.
        if (i.getStringExtra("number") != null) {
            number = i.getStringExtra("number");
            Log.d("number", number);
        }
        if (i.getStringExtra("question") != null) {
            que = i.getStringExtra("question");
            Log.d("que", que);
        }
        if (i.getStringExtra("op1") != null) {
            op1 = i.getStringExtra("op1");
            Log.d("op1", op1);
        }
        if (i.getStringExtra("op2") != null) {
            op2 = i.getStringExtra("op2");
            Log.d("op2", op2);
        }
        if (i.getStringExtra("op3") != null) {
            op3 = i.getStringExtra("op3");
            Log.d("op3", op3);
        }
        if (i.getStringExtra("op4") != null) {
            op4 = i.getStringExtra("op4");
            Log.d("op4", op4);
        }
        if (i.getStringExtra("answer") != null) {
            answer = i.getStringExtra("answer");
            Log.d("answer", answer);
        }
        if (i.getStringExtra("details") != null) {
            details = i.getStringExtra("details");
            Log.d("details", details);
        }
        if (i.getStringExtra("value") != null) {
            value = i.getStringExtra("value");
            Log.d("value", value);
        }
        if (i.getStringExtra("value1") != null) {
            value1 = i.getStringExtra("value1");
            Log.d("value1", value1);
        }

        // The text comes straight from the fields filled above, so a missing extra leaves its view
        // without the intended text.
        qn.setText(number);
        question.setText(que);
        option1.setText(op1);
        option2.setText(op2);
        option3.setText(op3);
        option4.setText(op4);


        //for answer
        view_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is set before the text because the view is shared with the details
                // and submit handlers and may still be hidden.
                ans.setVisibility(View.VISIBLE);
                ans.setText(answer);

            }
        });
        //for details
        view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ans.setVisibility(View.VISIBLE);
                ans.setText(details);

            }
        });



        // for comper the question with answer and mark the green true ans and wring are red

        submit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Branches are tested in order 1 to 4, so only the first checked option is graded.
                // The match is exact String.equals on the label: "Delhi " against an answer of
                // "Delhi" is wrong, and a null answer never matches.
                if (option1.isChecked()) {
                    // Resetting the three other options to opaque white clears any green or red
                    // left from an earlier submit. The submitted option is recoloured in both
                    // outcomes below.
                    option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));


                    String ans_option1 = option1.getText().toString();
                    if (ans_option1.equals(answer)) {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer");

                        // An opaque green (alpha FF) marks the correct pick; the else branch uses
                        // an opaque red instead.
                        option1.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                    } else {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        option1.setBackgroundColor(Color.parseColor("#FFFF5151"));

                    }


                } else if (option2.isChecked()) {
                    option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));


                    String ans_option2 = option2.getText().toString();
                    if (ans_option2.equals(answer)) {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer ");
                        option2.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                        // Unchecking the other three leaves only option2 checked after grading,
                        // whichever outcome applies.
                        option1.setChecked(false);
                        option3.setChecked(false);
                        option4.setChecked(false);

                    } else {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        // Only the submitted option turns red; the correct option is not
                        // highlighted, and the user can reveal it through the answer view.
                        option2.setBackgroundColor(Color.parseColor("#FFFF5151"));
                        option1.setChecked(false);
                        option3.setChecked(false);
                        option4.setChecked(false);
                    }
                } else if (option3.isChecked()) {
                    option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));


                    // Same grading as the other branches: the label text of option3 must equal the
                    // answer string exactly.
                    String ans_option3 = option3.getText().toString();
                    if (ans_option3.equals(answer)) {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer");
                        option3.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option4.setChecked(false);

                    } else {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        option3.setBackgroundColor(Color.parseColor("#FFFF5151"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option4.setChecked(false);
                    }

                } else if (option4.isChecked()) {
                    option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                    // Same grading as the other branches, with option4's label compared against
                    // the answer.
                    String ans_option4 = option4.getText().toString();
                    if (ans_option4.equals(answer)) {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer");
                        option4.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option3.setChecked(false);

                    } else {

                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        option4.setBackgroundColor(Color.parseColor("#FFFF5151"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option3.setChecked(false);
                    }
                } else {
                    // With nothing checked, the handler only clears every check. The colours and
                    // the text in the shared view stay as the last submit left them.
                    option1.setChecked(false);
                    option2.setChecked(false);
                    option3.setChecked(false);
                    option4.setChecked(false);
                }


            }
        });
    }


}
