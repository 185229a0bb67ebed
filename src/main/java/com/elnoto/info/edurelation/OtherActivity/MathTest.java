/*
 * Runs a timed multiple-choice test. It posts the test type to the exam endpoint with Volley,
 * turns each row of the JSON "result" array into both a BeanQuestionData and a string map, and
 * shows the maps in a ListView through the inner CustomAdapter. The adapter's constructor resets
 * the activity's public per-question lists, and each radio-group change writes into them at that
 * row's index, so all of them stay parallel to the question list. Answers are submitted either by
 * the submit button or when the countdown started by timer() finishes; both paths serialize the
 * 1/0/NOT marks with Gson, post them with the stored name and email, and open ResultActivity. The
 * isPaused and isCanceled flags are shared with the running timer, which cancels itself on the
 * next tick after either is set.
 */
package com.elnoto.info.edurelation.OtherActivity;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.elnoto.info.edurelation.Model.BeanQuestionData;
import com.elnoto.info.edurelation.MyToast2;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.PreferenceNew;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity instance owns a single test session: the question data, the per-question answer
 * lists, the countdown state and the three request flows all live in its fields and are shared by
 * the anonymous listeners and the inner adapter.
 */
public class MathTest extends AppCompatActivity {
    ListView listView_new;
    ActionBar actionBar;

    LinearLayout linearLayout;
    TextView textView, title;
    Button change, reset;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every active tick; timer() counts down from this value rather
     * than from the constant, so a timer started later would continue from the last recorded
     * remainder.
     */
    private long mTimeLeftInMillies = START_TIME_IN_MILLIS;
    /**
     * 3,600,000 ms is 60 minutes, the same length as the "Time - 60 Minutes" title shown beside
     * the countdown.
     */
    private static final long START_TIME_IN_MILLIS = 3600000;
    /**
     * exam and type come from the launching Intent; type is posted as the question set to fetch
     * and exam as the exam name on submission. length receives the answer count on submit, and
     * counttt keeps the count field of the last parsed row.
     */
    String exam, type, length, counttt;
    /**
     * Set when the user leaves, restarts or submits; the timer reads it on each tick and cancels
     * itself once it is true.
     */
    private boolean isPaused = false;
    /**
     * Set only when the first question response cannot be parsed, so the timer that was already
     * started stops at its next tick.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Per-question status text: "Not Attempted" at first, then "Yes"/"No" for option 1,
     * "Yes1"/"No1" for option 2, "Yes2"/"No2" for option 3 and "Yes3"/"No3" for option 4. getView
     * uses the suffix to re-check the chosen option when a row is rebuilt.
     */
    public ArrayList<String> selectedAnswers;
    /**
     * Per-question mark: "1" when the chosen option text equals the answer, "0" when it differs,
     * "NOT" while unanswered. This is the list serialized and posted as the data field on submit.
     */
    public ArrayList<String> selectedAnswers1;
    /**
     * Text of the option chosen for each question, or "Unattempted"; forwarded to ResultActivity
     * as myans.
     */
    public ArrayList<String> selected;
    /**
     * This list, opp1 to opp4, id and rightans are copied from beanQuestionData in the adapter
     * constructor, one entry per question in list order, and passed to ResultActivity unchanged.
     */
    public ArrayList<String> ques;
    public ArrayList<String> opp1;
    public ArrayList<String> opp2;
    public ArrayList<String> opp3;
    public ArrayList<String> opp4;
    public ArrayList<String> id;
    public ArrayList<String> rightans;

    AdView madView;

    int answerCount = 300000;
    /**
     * One map per question with the keys count, heading, op1 to op4 and ans; the adapter reads its
     * rows from here by position.
     */
    ArrayList<HashMap<String, String>> array = new ArrayList<>();
    ArrayList<HashMap<String, String>> array1 = new ArrayList<>();

    /**
     * Filled in the same loop as array, so index i in both refers to the same question. The
     * adapter constructor relies on this by reading beanQuestionData.get(i) for every i below
     * array.size().
     */
    List<BeanQuestionData> beanQuestionData = new ArrayList<>();
    ArrayList<Integer> Answers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_test);

        actionBar = getActionBar();
        MultiDex.install(this);
        // The default title and icon are hidden and replaced by the action_add layout, whose t1
        // and title_text views later show the countdown.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_add, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        linearLayout = (LinearLayout) findViewById(R.id.bbby);
        reset = (Button) findViewById(R.id.bb1);
        change = (Button) findViewById(R.id.bb11);
        Intent intent = getIntent();

        // Both extras are optional; when one is absent its field simply stays null.
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
            Log.d("type", type);
        }

        if (intent.getStringExtra("exam") != null) {
            exam = intent.getStringExtra("exam");
            Log.d("exam", exam);
        }

        // Restart: setting isPaused makes this screen's timer cancel at its next tick, then
        // CurrentAffiarOnlineTest is opened with the same type and exam, and finish() takes this
        // activity off the back stack.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplicationContext(), CurrentAffiarOnlineTest.class)
                        .putExtra("type", type).putExtra("exam", exam));
                finish();
            }
        });

        // Initializes Mobile Ads and loads one banner into adView; this is independent of the test
        // flow.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        textView = (TextView) mCustomView.findViewById(R.id.t1);
        title = (TextView) mCustomView.findViewById(R.id.title_text);
        listView_new = (ListView) findViewById(R.id.list_view);

        // The progress dialog stays up until one of the two listeners hides it.
        Utility.showProgressDialog(MathTest.this, "Loading...");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.examhub.example/App/online_exam.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        linearLayout.setVisibility(View.VISIBLE);
                        // The timer starts before the body is parsed, so it runs even when the
                        // body is not valid JSON; in that case the catch below sets isCanceled and
                        // the next tick cancels it.
                        timer();
                        Log.d("Special_List", response);
                        try {
                            // A body that is not a JSON object, or has no "result" array, throws
                            // JSONException here and lands in the catch.
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonarray = json.getJSONArray("result");
                            // Each row is stored twice, as a BeanQuestionData and as a string map.
                            // optString returns an empty string for a missing key, so an absent
                            // field shows blank instead of failing the parse.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                BeanQuestionData cd = new BeanQuestionData();
                                cd.setId(jsonobject.optString("count"));
                                cd.setQuestion(jsonobject.optString("heading"));
                                cd.setOp1(jsonobject.optString("op1"));
                                cd.setOp2(jsonobject.optString("op2"));
                                cd.setOp3(jsonobject.optString("op3"));
                                cd.setOp4(jsonobject.optString("op4"));
                                cd.setAnswer(jsonobject.optString("ans"));
                                beanQuestionData.add(cd);
                                String id = jsonobject.optString("count");
                                String heading = jsonobject.optString("heading");
                                String op1 = jsonobject.optString("op1");
                                String op2 = jsonobject.optString("op2");
                                String op3 = jsonobject.optString("op3");
                                String op4 = jsonobject.optString("op4");
                                String ans = jsonobject.optString("ans");

                                counttt = jsonobject.optString("count");
                                HashMap<String, String> person = new HashMap<String, String>();
                                person.put("count", id);
                                person.put("heading", heading);
                                person.put("op1", op1);
                                person.put("op2", op2);
                                person.put("op3", op3);
                                person.put("op4", op4);
                                person.put("ans", ans);
                                array.add(person);
                                Log.d("Personlist detail", String.valueOf(array));
                            }
                            // Building the adapter also resets every per-question answer list to
                            // the size of this array.
                            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), array);
                            listView_new.setAdapter(customAdapter);
                        } catch (JSONException e) {
                            // A parse failure hides the test layout and stops the already started
                            // timer through isCanceled.
                            Utility.hideProgressDialog();
                            isCanceled = true;
                            linearLayout.setVisibility(View.GONE);
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error or timeout neither the timer nor the list is started
                        // for this session.
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("question", type);
                return stringStringMap;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // 100,000 ms initial timeout, one retry and a backoff multiplier of 1.0, so the retry also
        // waits up to 100,000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(stringRequest);
        // Change: fetches a question set again with the same type and replaces the list. The
        // countdown that is already running continues and is not restarted.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utility.showProgressDialog(MathTest.this, "Loading...");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.examhub.example/App/online_exam.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                // Both lists are cleared together so their indexes stay aligned
                                // for the new adapter; otherwise the old rows would stay in front
                                // of the new ones.
                                if (!array.isEmpty()) {
                                    array.clear();
                                }
                                if (!beanQuestionData.isEmpty()) {
                                    beanQuestionData.clear();
                                }
                                try {
                                    JSONObject json = new JSONObject(response);
                                    JSONArray jsonarray = json.getJSONArray("result");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        BeanQuestionData cd = new BeanQuestionData();
                                        cd.setId(jsonobject.optString("count"));
                                        cd.setQuestion(jsonobject.optString("heading"));
                                        cd.setOp1(jsonobject.optString("op1"));
                                        cd.setOp2(jsonobject.optString("op2"));
                                        cd.setOp3(jsonobject.optString("op3"));
                                        cd.setOp4(jsonobject.optString("op4"));
                                        cd.setAnswer(jsonobject.optString("ans"));
                                        beanQuestionData.add(cd);
                                        String id = jsonobject.optString("count");
                                        String heading = jsonobject.optString("heading");
                                        String op1 = jsonobject.optString("op1");
                                        String op2 = jsonobject.optString("op2");
                                        String op3 = jsonobject.optString("op3");
                                        String op4 = jsonobject.optString("op4");
                                        String ans = jsonobject.optString("ans");

                                        counttt = jsonobject.optString("count");
                                        HashMap<String, String> person = new HashMap<String, String>();
                                        person.put("count", id);
                                        person.put("heading", heading);
                                        person.put("op1", op1);
                                        person.put("op2", op2);
                                        person.put("op3", op3);
                                        person.put("op4", op4);
                                        person.put("ans", ans);
                                        array.add(person);
                                        Log.d("Personlist detail", String.valueOf(array));

                                    }
                                    // The new adapter rebuilds the per-question lists, which drops
                                    // any answers given to the previous set.
                                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), array);
                                    listView_new.setAdapter(customAdapter);
                                } catch (JSONException e) {
                                    // Unlike the first load, a parse failure here leaves the timer
                                    // and the layout as they are.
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
                                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("question", type);
                        return stringStringMap;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);
            }
        });

        // Manual submission: it stops the timer through isPaused and then posts the marks gathered
        // so far.
        Button button = (Button) findViewById(R.id.bb);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.print(selected);
                System.out.print(ques);
                System.out.print(opp1);
                System.out.print(opp2);
                System.out.print(opp3);
                System.out.print(opp4);
                System.out.print(rightans);
                isPaused = true;

                // answers copies selectedAnswers only to log it. With three questions, answerCount
                // and length both become 3; with none, the loop body never runs and both keep
                // their previous values.
                String answers[] = new String[selectedAnswers.size()];
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    answers[i] = selectedAnswers.get(i);
                    answerCount = selectedAnswers.size();
                    Log.d("length", String.valueOf(answerCount));
                    length = String.valueOf(answerCount);
                }
                String aaa = Arrays.toString(answers);
                Log.d("array length", aaa);

                final String marks[] = new String[selectedAnswers1.size()];
                for (int i = 0; i < selectedAnswers1.size(); i++) {
                    marks[i] = selectedAnswers1.get(i);

                }
                // For marks "1", "NOT", "0" the posted data field is the JSON text
                // ["1","NOT","0"], one entry per question in list order.
                Gson gson = new Gson();
                final String aaaa = gson.toJson(selectedAnswers1);
                Log.d("array length for 0 1", aaaa);
                // Name and email come from the stored preferences and are sent with the marks so
                // the result is recorded for this user.
                final String name = PreferenceNew.getInstance(getApplicationContext()).getCustName();
                final String email = PreferenceNew.getInstance(getApplicationContext()).getUsername();

                Utility.showProgressDialog(MathTest.this, "Loading...");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.examhub.example/App/result.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();

                                Log.d("Special_List", response);
                                try {
                                    JSONObject json = new JSONObject(response);

                                    JSONArray jsonarray = json.getJSONArray("result");

                                    // Every element of the result array shows a toast and starts
                                    // its own ResultActivity, so the user gets one result screen
                                    // per element.
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                                        MyToast3.show(getApplicationContext(), "Your online test successfully submitted", false);
                                        String name = jsonobject.optString("name");
                                        Log.d("Data from Api for name", name);
                                        String parcentage = jsonobject.optString("percentage");
                                        Log.d("Data from Api for percentage", parcentage);
                                        // The server's key here is "exam name" with a space, which
                                        // is different from the exam_name form field that is
                                        // posted.
                                        String exam_name = jsonobject.optString("exam name");
                                        Log.d("Data from Api for exam name", exam_name);
                                        String result = jsonobject.optString("result");
                                        Log.d("Data from Api for result", result);
                                        String yes = jsonobject.optString("yes");
                                        Log.d("Data from Api for YES", yes);
                                        String no = jsonobject.optString("no");
                                        Log.d("Data from Api for NO", no);
                                        String not = jsonobject.optString("not");
                                        Log.d("Data from Api for NOT", not);
                                        // The lists are passed whole and stay index-aligned, so
                                        // entry i of question, opp1 to opp4, right, myans and id
                                        // all describe the same question.
                                        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                                        intent.putExtra("yes", yes);
                                        intent.putExtra("no", no);
                                        intent.putExtra("not", not);
                                        intent.putExtra("name", name);
                                        intent.putExtra("percentage", parcentage);
                                        intent.putExtra("exam", exam_name);
                                        intent.putExtra("result", result);
                                        intent.putStringArrayListExtra("question", ques);
                                        intent.putStringArrayListExtra("opp1", opp1);
                                        intent.putStringArrayListExtra("opp2", opp2);
                                        intent.putStringArrayListExtra("opp3", opp3);
                                        intent.putStringArrayListExtra("opp4", opp4);
                                        intent.putStringArrayListExtra("right", rightans);
                                        intent.putStringArrayListExtra("myans", selected);
                                        intent.putStringArrayListExtra("id", id);
                                        startActivity(intent);
                                    }

                                } catch (JSONException e) {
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
                                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                            }
                        }) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("data", aaaa);
                        stringStringMap.put("name", name);
                        stringStringMap.put("email", email);
                        stringStringMap.put("exam_name", exam);
                        return stringStringMap;
                    }
                };

                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);
            }
        });
    }

    /**
     * Starts a countdown from mTimeLeftInMillies that ticks every 1,000 ms. While active, each
     * tick refreshes the remainder and the on-screen text. When the countdown finishes
     * uncancelled, it submits the answers the same way the submit button does.
     */
    void timer() {
        new CountDownTimer(mTimeLeftInMillies, 1000) {
            public void onTick(long millisUntilFinished) {
                // Once either flag is set, the tick cancels the timer, so there are no further
                // ticks and no onFinish. The remaining time stays at its value from the last
                // active tick.
                if (!isPaused && !isCanceled) {
                    mTimeLeftInMillies = millisUntilFinished;
                    textView.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    updateCoundDownText();
                } else {
                    cancel();
                }
            }

            // Auto-submission when time runs out. It repeats the submit button's steps but uses
            // the "auto submitted" toast.
            public void onFinish() {
                mTimerRunning = false;
                textView.setVisibility(View.GONE);

                System.out.print(selected);
                System.out.print(ques);
                System.out.print(opp1);
                System.out.print(opp2);
                System.out.print(opp3);
                System.out.print(opp4);
                System.out.print(rightans);
                // Marks the session as stopped before posting, matching the manual submit path.
                isPaused = true;

                String answers[] = new String[selectedAnswers.size()];
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    answers[i] = selectedAnswers.get(i);
                    answerCount = selectedAnswers.size();
                    Log.d("length", String.valueOf(answerCount));
                    length = String.valueOf(answerCount);
                }
                String aaa = Arrays.toString(answers);
                Log.d("array length", aaa);

                final String marks[] = new String[selectedAnswers1.size()];
                for (int i = 0; i < selectedAnswers1.size(); i++) {
                    marks[i] = selectedAnswers1.get(i);

                }
                Gson gson = new Gson();
                // Only the marks list is serialized here; selectedAnswers is copied just for
                // logging.
                final String aaaa = gson.toJson(selectedAnswers1);
                Log.d("array length for 0 1", aaaa);
                final String name = PreferenceNew.getInstance(getApplicationContext()).getCustName();
                final String email = PreferenceNew.getInstance(getApplicationContext()).getUsername();

                Utility.showProgressDialog(MathTest.this, "Loading...");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.examhub.example/App/result.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject json = new JSONObject(response);

                                    JSONArray jsonarray = json.getJSONArray("result");

                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobject = jsonarray.getJSONObject(i);

                                        // Uses MyToast2 rather than MyToast3, so the automatic
                                        // submission shows a different toast from the manual one.
                                        MyToast2.show(getApplicationContext(), "Your online test successfully auto submitted", false);
                                        String name = jsonobject.optString("name");
                                        Log.d("Data from Api for name", name);
                                        String parcentage = jsonobject.optString("percentage");
                                        Log.d("Data from Api for percentage", parcentage);
                                        String exam_name = jsonobject.optString("exam name");
                                        Log.d("Data from Api for exam name", exam_name);
                                        String result = jsonobject.optString("result");
                                        Log.d("Data from Api for result", result);
                                        String yes = jsonobject.optString("yes");
                                        Log.d("Data from Api for YES", yes);
                                        String no = jsonobject.optString("no");
                                        Log.d("Data from Api for NO", no);
                                        String not = jsonobject.optString("not");
                                        Log.d("Data from Api for NOT", not);
                                        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                                        intent.putExtra("yes", yes);
                                        intent.putExtra("no", no);
                                        intent.putExtra("not", not);
                                        intent.putExtra("name", name);
                                        intent.putExtra("percentage", parcentage);
                                        intent.putExtra("exam", exam_name);
                                        intent.putExtra("result", result);
                                        intent.putStringArrayListExtra("question", ques);
                                        intent.putStringArrayListExtra("opp1", opp1);
                                        intent.putStringArrayListExtra("opp2", opp2);
                                        intent.putStringArrayListExtra("opp3", opp3);
                                        intent.putStringArrayListExtra("opp4", opp4);
                                        intent.putStringArrayListExtra("right", rightans);
                                        intent.putStringArrayListExtra("myans", selected);
                                        intent.putStringArrayListExtra("id", id);
                                        // As with manual submission, one ResultActivity is started
                                        // for each element of the result array.
                                        startActivity(intent);
                                    }

                                } catch (JSONException e) {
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
                                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                            }
                        }) {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> stringStringMap = new HashMap<>();
                        stringStringMap.put("data", aaaa);
                        stringStringMap.put("name", name);
                        stringStringMap.put("email", email);
                        stringStringMap.put("exam_name", exam);
                        return stringStringMap;
                    }
                };

                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);
            }
        }.start();
    }

    /**
     * Writes the fixed title and the remaining time as two-digit minutes and seconds into the
     * action-bar views.
     */
    private void updateCoundDownText() {

        title.setText("Time - 60 Minutes");
        // For 1,234,000 ms left this gives 1,234 s, so 20 minutes and 34 seconds, shown as "Time
        // Left : 20:34". At the start, 3,600,000 ms gives 60:00.
        int minutes = (int) (mTimeLeftInMillies / 1000) / 60;
        int secound = (int) (mTimeLeftInMillies / 1000) % 60;

        String timeformate = "Time Left : " + String.format(Locale.getDefault(), "%02d:%02d", minutes, secound);
        textView.setText(timeformate);

    }

    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MathTest.this);
        // Add the buttons
        builder.setMessage("Are you sour you want to exit? You will lose all data related to this exam...")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Leaving stops the timer at its next tick and opens OnlineExamActivity
                        // without extras, so the answers in this session are not kept.
                        isPaused = true;
                        startActivity(new Intent(getApplicationContext(), OnlineExamActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Choosing No only closes the dialog; the timer keeps running the whole
                        // time.
                        dialog.cancel();
                    }
                });

        // Create the AlertDialog
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows one row per map in array and also sets up the answer bookkeeping. Creating an instance
     * resets the activity's per-question lists to the length of array.
     */
    public class CustomAdapter extends BaseAdapter {
        Context applicationContext;
        ArrayList<HashMap<String, String>> array;
        LayoutInflater inflater;

        public CustomAdapter(Context applicationContext, ArrayList<HashMap<String, String>> array) {
            this.applicationContext = applicationContext;
            this.array = array;
            // These are activity fields, so each new adapter discards the answers recorded by the
            // one before it.
            selectedAnswers = new ArrayList<>();
            selected = new ArrayList<>();
            ques = new ArrayList<>();
            opp1 = new ArrayList<>();
            opp2 = new ArrayList<>();
            opp3 = new ArrayList<>();
            id = new ArrayList<>();
            opp4 = new ArrayList<>();
            rightans = new ArrayList<>();
            selectedAnswers1 = new ArrayList<>();
            // Every question starts unanswered in all three status lists: NOT, Not Attempted and
            // Unattempted.
            for (int i = 0; i < array.size(); i++) {
                selectedAnswers1.add("NOT");
            }
            for (int i = 0; i < array.size(); i++) {
                selectedAnswers.add("Not Attempted");
            }

            for (int i = 0; i < array.size(); i++) {
                selected.add("Unattempted");
            }

            // Copies question text, options, answer and id by index. beanQuestionData must hold at
            // least array.size() entries, or get(i) throws.
            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                ques.add(b.getQuestion());
            }
            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                opp1.add(b.getOp1());
            }
            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                opp2.add(b.getOp2());
            }
            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                opp3.add(b.getOp3());
            }
            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                opp4.add(b.getOp4());
            }

            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                rightans.add(b.getAnswer());
            }
            for (int i = 0; i < array.size(); i++) {
                BeanQuestionData b = beanQuestionData.get(i);
                id.add(b.getId());
            }
            this.inflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return array.size();

        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the row map; rows are read directly from
            // array in getView.
            return i;

        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call and the recycled view is not used. Each row
            // therefore gets fresh radio buttons, and its checked state comes only from
            // selectedAnswers below.
            view = this.inflater.inflate(R.layout.examlist, null);
            final TextView question, idd, ans;

            question = (TextView) view.findViewById(R.id.t1);
            idd = (TextView) view.findViewById(R.id.t);
            ans = (TextView) view.findViewById(R.id.t1a);
            final RadioButton option1 = (RadioButton) view.findViewById(R.id.r1);
            final RadioButton option2 = (RadioButton) view.findViewById(R.id.r2);
            final RadioButton option3 = (RadioButton) view.findViewById(R.id.r3);
            final RadioButton option4 = (RadioButton) view.findViewById(R.id.r4);
            final HashMap<String, String> resultp = array.get(i);
            idd.setText(resultp.get("count"));
            question.setText(resultp.get("heading"));
            option1.setText(resultp.get("op1"));
            option2.setText(resultp.get("op2"));
            option3.setText(resultp.get("op3"));
            option4.setText(resultp.get("op4"));
            // The correct answer text is placed in the row's t1a view, and the listener compares
            // each chosen option's text against that view's text.
            ans.setText(resultp.get("ans"));

            final RadioGroup rgp = (RadioGroup) view.findViewById(R.id.regg);
            // The listener is registered before the saved choice is restored below. The restoring
            // setChecked therefore also runs it, which writes the same values back for row i.
            rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Records the chosen option for this question and whether it matches the answer
                    switch (checkedId) {

                        case R.id.r1:


                            // Correctness is exact, case-sensitive string equality between option
                            // text and answer text. With option "12" and answer "12" the row gets
                            // "1" and "Yes"; "12 " against "12" counts as wrong and gets "0" and
                            // "No".
                            String chosen1 = option1.getText().toString();
                            String answer1 = ans.getText().toString();
                            Log.d("option1", chosen1);
                            Log.d("anss", answer1);

                            if (!chosen1.equals(answer1)) {
                                selectedAnswers1.set(i, "0");
                                selected.set(i, option1.getText().toString());
                                selectedAnswers.set(i, "No");
                            } else {

                                selectedAnswers1.set(i, "1");
                                selectedAnswers.set(i, "Yes");
                                selected.set(i, option1.getText().toString());
                            }

                            break;
                        case R.id.r2:
                            String chosen2 = option2.getText().toString();
                            String answer2 = ans.getText().toString();
                            Log.d("option2", chosen2);
                            Log.d("anss", answer2);

                            // Option 2 records the suffix 1 and options 3 and 4 record 2 and 3.
                            // This suffix is the only record of which button was chosen.
                            if (!chosen2.equals(answer2)) {
                                selectedAnswers1.set(i, "0");
                                selectedAnswers.set(i, "No1");
                                selected.set(i, option2.getText().toString());
                            } else {

                                selectedAnswers1.set(i, "1");
                                selectedAnswers.set(i, "Yes1");
                                selected.set(i, option2.getText().toString());
                            }

                            break;
                        case R.id.r3:
                            String chosen3 = option3.getText().toString();
                            String answer3 = ans.getText().toString();
                            Log.d("option3", chosen3);
                            Log.d("anss", answer3);
                            if (!chosen3.equals(answer3)) {
                                selectedAnswers1.set(i, "0");
                                selectedAnswers.set(i, "No2");
                                selected.set(i, option3.getText().toString());
                            } else {

                                selectedAnswers1.set(i, "1");
                                selectedAnswers.set(i, "Yes2");
                                selected.set(i, option3.getText().toString());
                            }

                            break;
                        case R.id.r4:
                            String chosen4 = option4.getText().toString();
                            String answer4 = ans.getText().toString();
                            Log.d("option4", chosen4);
                            Log.d("anss", answer4);
                            if (!chosen4.equals(answer4)) {
                                selectedAnswers1.set(i, "0");
                                selectedAnswers.set(i, "No3");
                                selected.set(i, option4.getText().toString());
                            } else {

                                selectedAnswers1.set(i, "1");
                                selectedAnswers.set(i, "Yes3");
                                selected.set(i, option4.getText().toString());
                            }
                            break;

                        default:


                            selectedAnswers.set(i, "No Attemped");
                            selectedAnswers1.set(i, "NOT");
                            selected.set(i, "Unattempted");
                            option1.setChecked(false);
                            option2.setChecked(false);
                            option3.setChecked(false);
                            option4.setChecked(false);
                            break;
                    }
                }
            });
            // Yes or No means option 1 was chosen, whether right or wrong. Each status matches at
            // most one of these four checks, so at most one option is re-checked.
            if (selectedAnswers.get(i).equals("Yes")) {
                option1.setChecked(true);
            } else if (selectedAnswers.get(i).equals("No")) {
                option1.setChecked(true);
            }
            if (selectedAnswers.get(i).equals("Yes1")) {
                option2.setChecked(true);
            } else if (selectedAnswers.get(i).equals("No1")) {
                option2.setChecked(true);
            }
            if (selectedAnswers.get(i).equals("Yes2")) {
                option3.setChecked(true);
            } else if (selectedAnswers.get(i).equals("No2")) {
                option3.setChecked(true);
            }

            if (selectedAnswers.get(i).equals("Yes3")) {
                option4.setChecked(true);
            } else if (selectedAnswers.get(i).equals("No3")) {
                option4.setChecked(true);
            }

            // The returned row reflects the current answer state, so scrolling a row out of view
            // and back shows the same selection.
            return view;
        }
    }
}
