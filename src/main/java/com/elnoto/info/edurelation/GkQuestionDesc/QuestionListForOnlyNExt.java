/*
 * Shows one multiple-choice question, fetched by id, and lets the user check an answer, reveal the
 * answer or details, or move on. onCreate wires the views and calls fetch_latest, which posts the
 * id from the "number" extra and fills the question, the four options, and the answer and details
 * strings from the response. The submit and reveal handlers later read those strings. The next
 * button posts the same id to a second endpoint and starts a fresh instance of this activity for
 * each id returned, so every question gets its own screen and loads itself through fetch_latest.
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
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.uncopt.android.widget.text.justify.JustifiedTextView;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListForOnlyNExt extends AppCompatActivity {
    TextView view_ans,view_details,submit,qn;
    RadioButton option1,option2,option3,option4;
    TextView question;
    /**
     * Set only by fetch_latest's response and null until then. Before the first response,
     * String.equals(null) is false, so any checked option is reported as wrong.
     */
    String answer,details;
    JustifiedTextView ans;
    AppCompatButton nxt;
    ActionBar actionBar;
    /**
     * Question id from the "number" extra, sent as the "id" form field by both requests. If the
     * extra is absent it is not assigned, so on a fresh instance it stays null.
     */
    String number;
    /**
     * Id read from the next endpoint's response and passed on as the "number" extra of the screen
     * it starts.
     */
    String que,nextid;
    String op1,op2,op3,op4,value,value1;
    String last,currentId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list_for_only_next);
        MultiDex.install(QuestionListForOnlyNExt.this);
        actionBar = getActionBar();
        // Hides the default home icon and title so that only the inflated action_quiz layout shows
        // in the support action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // This layout acts as the back control. The transition override is called right after
        // onBackPressed so it applies to the exit that call starts.
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });
        question=(TextView)findViewById(R.id.t1);
        option1=(RadioButton)findViewById(R.id.r1);
        option2=(RadioButton)findViewById(R.id.r2);
        option3=(RadioButton)findViewById(R.id.r3);
        option4=(RadioButton)findViewById(R.id.r4);
        ans=(JustifiedTextView)findViewById(R.id.v3);
        view_ans=(TextView)findViewById(R.id.v1);
        view_details=(TextView)findViewById(R.id.v2);
        nxt=(AppCompatButton) findViewById(R.id.next);
        qn=(TextView)findViewById(R.id.t);
        submit=(TextView)findViewById(R.id.v0);

        // The request is asynchronous and its response is delivered on the main thread. It cannot
        // run until onCreate returns, so every listener below is set before any response is
        // handled.
        fetch_latest();

        //checking ans and showing ans

        view_ans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both reveal buttons write into the same ans view. Showing the answer replaces
                // the details or a submit verdict, and the reverse.
                ans.setVisibility(View.VISIBLE);
                ans.setText(answer);
            }
        });
        view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ans.setVisibility(View.VISIBLE);
                ans.setText(details);
            }
        });

        //checking user answer

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first checked option, taken in order 1 to 4, is judged. Its text must
                // equal answer exactly, including case and spaces: option text "Delhi" against
                // answer "Delhi " counts as wrong.
                if (option1.isChecked())
                {
                    // Resets the other three backgrounds to white so that a colour left from an
                    // earlier attempt is not shown beside the new verdict.
                    option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                    String text = option1.getText().toString();
                    if (!text.equals(answer)) {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        // The chosen option gets the wrong-answer colour. A later correct attempt
                        // on another option resets this one to white through the lines above.
                        option1.setBackgroundColor(Color.parseColor("#FFFF2D2D"));
                    }
                    else{
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer");
                        // The correct-answer colour stays on this option until a different option
                        // is submitted.
                        option1.setBackgroundColor(Color.parseColor("#FF05CA2F"));

                    }
                }
                else if (option2.isChecked())
                {
                    option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                    String text1 = option2.getText().toString();
                    if (!text1.equals(answer)) {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        option2.setBackgroundColor(Color.parseColor("#FFFF2D2D"));
                        option1.setChecked(false);
                        option3.setChecked(false);
                        option4.setChecked(false);

                    }
                    else {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer ");
                        option2.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                        option1.setChecked(false);
                        option3.setChecked(false);
                        option4.setChecked(false);

                    }
                }
                else if (option3.isChecked())
                {

                    option4.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                    String text2 = option3.getText().toString();
                    if (!text2.equals(answer)) {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        option3.setBackgroundColor(Color.parseColor("#FFFF2D2D"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option4.setChecked(false);

                    }
                    else {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer");
                        option3.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option4.setChecked(false);
                    }

                }
                else if (option4.isChecked())
                {
                    option1.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option2.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                    option3.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

                    String text3 = option4.getText().toString();
                    if (!text3.equals(answer)) {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Wrong Answer Try Again Or see Answer");
                        option4.setBackgroundColor(Color.parseColor("#FFFF2D2D"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option3.setChecked(false);
                    }
                    else {
                        ans.setVisibility(View.VISIBLE);
                        ans.setText("Correct Answer");
                        option4.setBackgroundColor(Color.parseColor("#FF05CA2F"));
                        option2.setChecked(false);
                        option1.setChecked(false);
                        option3.setChecked(false);
                    }
                }
                else
                {
                    // Reached when no option is checked. The unchecking changes nothing, and no
                    // message is shown.
                    option1.setChecked(false);
                    option2.setChecked(false);
                    option3.setChecked(false);
                    option4.setChecked(false);

                }
            }
        });

        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id sent is the current question's own, read again from this activity's
                // intent. The id in the response is what the new screen loads.
                Intent intent = getIntent();
                if (intent.getStringExtra("number") != null) {
                    number = intent.getStringExtra("number");
                    Log.d("number", number);

                }
                // Shown before the request is queued. The success, parse-failure and error paths
                // all hide it.
                Utility.showProgressDialog(QuestionListForOnlyNExt.this, "Your hostel Loading");

                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quiz-server.example/App/next.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                                    // One QuestionListForOnlyNExt screen is started per entry,
                                    // so the server should return exactly one entry; an empty
                                    // array starts nothing and gives no message.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jo = jsonArray.getJSONObject(i);

                                        nextid= jo.optString("id");
                                        // The new screen is started on top of this one and this
                                        // one is not finished, so back returns to the previous
                                        // question.
                                        startActivity(new Intent(getApplicationContext(), QuestionListForOnlyNExt.class).putExtra("number",nextid));

                                    }
                                } catch (JSONException e) {
                                    // A body that is not JSON, or that lacks a "result" array,
                                    // ends here. A missing "id" inside an entry does not:
                                    // optString gives an empty string instead.
                                    Utility.hideProgressDialog();
                                    MyToast3.show(getApplicationContext(), "Data not found!", false);

                                }
                            }


                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                Utility.hideProgressDialog();
                                // Every VolleyError shows this same message, whether it came from
                                // a timeout, a lack of connection or a server error status.
                                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

                            }
                        }){
                    @Override
                    protected Map<String,String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Volley sends this map as a form-encoded POST body, so the server
                        // receives a single field, "id".
                        params.put("id", number);
                        return params;
                    }
                };
                RequestQueue queue= Utility.requestQueue(getApplicationContext());
                // Sets a 100000 ms initial timeout with one retry and a backoff multiplier of 1.
                // Volley grows the timeout by timeout × multiplier on each retry, so the first try
                // waits up to 100 s and the retry up to 200 s. That is about five minutes before
                // the error toast appears.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
                queue.add(stringRequest);

            }
        });
    }
            /**
             * Loads the question for number and fills the screen with it. It is called once, from
             * onCreate. A new question always arrives through a new activity instance rather than
             * a second call here, so the fields are written once per screen.
             */
            public void  fetch_latest()
            {
                Intent intent = getIntent();
                if (intent.getStringExtra("number") != null) {
                    number = intent.getStringExtra("number");
                    Log.d("number", number);

                }
                Utility.showProgressDialog(QuestionListForOnlyNExt.this, "Your hostel Loading");

                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quiz-server.example/App/year_GK.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                // Hidden before parsing so the dialog closes on every response,
                                // even one that then fails to parse.
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray = jsonObject.getJSONArray("result");

                                    // Each entry overwrites the views and strings, so with several
                                    // entries the last one is shown. With an empty array the
                                    // layout's own text stays and answer and details remain null.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jo = jsonArray.getJSONObject(i);

                                        // The question's id is displayed as its number in the qn
                                        // view.
                                        qn.setText(jo.optString("id"));
                                        question.setText(jo.optString("heading"));
                                        option1.setText(jo.optString("option1"));
                                        option2.setText(jo.optString("option2"));
                                        option3.setText(jo.optString("option3"));
                                        option4.setText(jo.optString("option4"));
                                        // The key is read as "right answare", exactly as spelled
                                        // here. If it is missing, optString returns an empty
                                        // string, and then only an option whose text is also empty
                                        // counts as correct.
                                        answer=jo.optString("right answare");
                                        // Details text shown by the view_details button. Like
                                        // answer, it is replaced only when a response arrives.
                                        details=jo.optString("details");

                                    }
                                } catch (JSONException e) {
                                    Utility.hideProgressDialog();
                                    // Same "Data not found!" handling as the next request's parse
                                    // failure. The screen keeps whatever it showed before.
                                    MyToast3.show(getApplicationContext(), "Data not found!", false);

                                }
                            }


                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                Utility.hideProgressDialog();
                                // Any failure of this load leaves the question blank, and nothing
                                // on this screen retries it.
                                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

                            }
                        }){
                    @Override
                    protected Map<String,String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // The same id field the next request sends. Here the server is expected to
                        // return that question's full content rather than a following id.
                        params.put("id", number);
                        return params;
                    }
                };
                RequestQueue queue= Utility.requestQueue(getApplicationContext());
                // Uses the same timeout and retry policy as the next request, so a failed load can
                // also take up to about five minutes to report.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1));
                queue.add(stringRequest);

            }

}
