/*
 * Runs a timed multiple-choice online test. It posts the exam type from the launching intent to
 * the question endpoint and shows the returned questions in a ListView, each with four radio
 * options. The graded answers are posted to the result endpoint when the user submits or when the
 * thirty-minute countdown ends. Each question is held twice, as a BeanQuestionData object and as a
 * string map, both appended in the same loop, so index i names the same question in both.
 * CustomAdapter creates the parallel answer lists that the activity later sends and forwards, and
 * it writes each choice into them by list position. Short of running out, the countdown stops only
 * when isPaused or isCanceled is set, and every path that submits or leaves the screen sets one of
 * them first.
 */
package com.elnoto.info.edurelation.OtherActivity;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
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
 * Holds the test state for the screen. The public ArrayLists have no initializers and are created
 * by the CustomAdapter constructor, so they stay null until the first question list has been
 * adapted.
 */
public class CurrentAffiarOnlineTest extends AppCompatActivity {
    /**
     * Thirty minutes in milliseconds (1800000 / 1000 = 1800 s = 30 min), used as the starting
     * value of mTimeLeftInMillies and matching the fixed "Time - 30 Minutes" title.
     */
    private static final long START_TIME_IN_MILLIS = 1800000;
    ArrayList<Integer> Answers;
    ActionBar actionBar;
    Button change;
    private CountDownTimer countDownTimer;
    String length;
    LinearLayout linearLayout;
    ListView listView_new;
    private boolean mTimerRunning;
    AdView madView;
    /**
     * Parallel per-question lists indexed by list position: question text, the four options, the
     * correct answer, and the option text the user picked. The picked-text list holds
     * "Unattempted" until a choice is made. All are filled by CustomAdapter and passed on to
     * ResultActivity.
     */
    public ArrayList<String> opp1, opp2, opp3, opp4, ques, rightans, selected;
    /**
     * Question ids taken from each item's count field, kept in list order.
     */
    public ArrayList<String> id;
    Button reset;
    /**
     * Per-question status codes. Each starts as "Not Attempted" and becomes "Yes"/"No" for option
     * 1, "Yes1"/"No1" for option 2, up to "Yes3"/"No3" for option 4, so one string records both
     * which option was chosen and whether it matched.
     */
    public ArrayList<String> selectedAnswers;
    /**
     * Per-question score markers: "1" for correct, "0" for wrong, "NOT" for unanswered. This is
     * the list serialized to JSON and submitted as the data field.
     */
    public ArrayList<String> selectedAnswers1;
    TextView textView;
    TextView title;
    String type, exam;
    /**
     * Overwritten with the number of questions at submit time, but only when there is at least one
     * question.
     */
    int questionCount = 300000;
    /**
     * Question rows as string maps keyed count, heading, op1 to op4 and ans. This is the list
     * CustomAdapter renders.
     */
    ArrayList<HashMap<String, String>> array = new ArrayList<>();
    ArrayList<HashMap<String, String>> array1 = new ArrayList<>();
    /**
     * Holds the same questions as array, appended in the same loop so that index i matches.
     * CustomAdapter reads it by those indexes.
     */
    List<BeanQuestionData> beanQuestionData = new ArrayList<>();
    /**
     * Remaining time, updated on every tick. timer() starts a new countdown from this value.
     */
    private long mTimeLeftInMillies = START_TIME_IN_MILLIS;
    /**
     * Setting either flag makes the running countdown cancel itself on its next tick, which also
     * keeps its onFinish auto-submit from running.
     */
    private boolean isPaused = false, isCanceled = false;
    /**
     * Holds the count of the last question parsed.
     */
    String counttt;


    /**
     * Builds the screen, reads the type and exam extras, wires the three buttons and sends the
     * question request. The test itself begins only when that request answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_affiar_online_test);
        actionBar = getActionBar();
        MultiDex.install(this);
        // Title and home icon are hidden so the inflated action_add view, which holds the
        // countdown and title TextViews, fills the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.action_add, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        linearLayout = findViewById(R.id.bbby);
        reset = (Button) findViewById(R.id.bb1);
        change = (Button) findViewById(R.id.bb11);
        Intent intent = getIntent();
        // type is sent as the question parameter and exam as exam_name. An absent extra leaves the
        // field null.
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
            Log.d("type", type);

        }
        if (intent.getStringExtra("exam") != null) {
            exam = intent.getStringExtra("exam");
            Log.d("exam", exam);

        }
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops this instance's countdown at its next tick, so it does not keep running
                // behind the fresh copy of the activity that is started with the same extras.
                isPaused = true;
                startActivity(new Intent(getApplicationContext(),CurrentAffiarOnlineTest.class).putExtra("type", type).putExtra("exam", exam));
                finish();
            }
        });
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        textView = mCustomView.findViewById(R.id.t1);
        title = mCustomView.findViewById(R.id.title_text);
        listView_new = findViewById(R.id.list_view);
        // The dialog is dismissed in every response and error callback of the request below.
        Utility.showProgressDialog(CurrentAffiarOnlineTest.this, "Loading...");
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/App/online_exam.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.hideProgressDialog();
                // The layout is shown only once a response has arrived.
                linearLayout.setVisibility(View.VISIBLE);
                // The countdown starts as soon as any response arrives, before parsing. If parsing
                // fails, the catch below sets isCanceled so this countdown stops at its next tick.
                timer();
                Log.d("Special_List", response);
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("result");
                    // Each element fills both a BeanQuestionData and a map from the same keys.
                    // Keys missing from the JSON become empty strings through optString.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BeanQuestionData cd = new BeanQuestionData();
                        HashMap<String, String> person = new HashMap<>();
                        // count serves both as the question id and as the number shown in each
                        // row.
                        cd.setId(jsonObject.optString("count"));
                        cd.setQuestion(jsonObject.optString("heading"));
                        cd.setOp1(jsonObject.optString("op1"));
                        cd.setOp2(jsonObject.optString("op2"));
                        cd.setOp3(jsonObject.optString("op3"));
                        cd.setOp4(jsonObject.optString("op4"));
                        cd.setAnswer(jsonObject.optString("ans"));

                        beanQuestionData.add(cd);
                        String id = jsonObject.optString("count");
                        String heading = jsonObject.optString("heading");
                        String option1 = jsonObject.optString("op1");
                        String option2 = jsonObject.optString("op2");
                        String option3 = jsonObject.optString("op3");
                        String option4 = jsonObject.optString("op4");
                        String answer = jsonObject.optString("ans");
                        counttt = jsonObject.optString("count");
                        person.put("count", id);
                        person.put("heading", heading);
                        person.put("op1", option1);
                        person.put("op2", option2);
                        person.put("op3", option3);
                        person.put("op4", option4);
                        person.put("ans", answer);
                        array.add(person);
                        Log.d("Personlist detail", String.valueOf(array));
                    }


                    // Creating the adapter also rebuilds every per-question answer list, sized to
                    // array.
                    CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), array);
                    listView_new.setAdapter(customAdapter);

                } catch (JSONException e) {
                    Utility.hideProgressDialog();
                    // Stops the countdown that was already started above and hides the layout
                    // again.
                    isCanceled = true;
                    linearLayout.setVisibility(View.GONE);
                    MyToast3.show(getApplicationContext(), "Data not found!", false);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("question", type);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

        // Initial timeout of 100000 ms, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
        // Fetches a new question set for the same type and replaces the current one. The countdown
        // keeps running from where it is. Rebuilding the adapter resets every answer list, so
        // earlier choices are discarded.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utility.showProgressDialog(CurrentAffiarOnlineTest.this, "Loading...");
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/App/online_exam.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);

                        // Both lists are emptied before parsing so their indexes stay aligned for
                        // the new adapter.
                        if (!array.isEmpty()) {
                            array.clear();
                        }
                        if (!beanQuestionData.isEmpty()) {
                            beanQuestionData.clear();
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BeanQuestionData cd = new BeanQuestionData();
                                HashMap<String, String> person = new HashMap<>();
                                cd.setId(jsonObject.optString("count"));
                                cd.setQuestion(jsonObject.optString("heading"));
                                cd.setOp1(jsonObject.optString("op1"));
                                cd.setOp2(jsonObject.optString("op2"));
                                cd.setOp3(jsonObject.optString("op3"));
                                cd.setOp4(jsonObject.optString("op4"));
                                cd.setAnswer(jsonObject.optString("ans"));

                                beanQuestionData.add(cd);
                                String id = jsonObject.optString("count");
                                String heading = jsonObject.optString("heading");
                                String option1 = jsonObject.optString("op1");
                                String option2 = jsonObject.optString("op2");
                                String option3 = jsonObject.optString("op3");
                                String option4 = jsonObject.optString("op4");
                                String answer = jsonObject.optString("ans");
                                counttt = jsonObject.optString("count");
                                person.put("count", id);
                                person.put("heading", heading);
                                person.put("op1", option1);
                                person.put("op2", option2);
                                person.put("op3", option3);
                                person.put("op4", option4);
                                person.put("ans", answer);
                                array.add(person);
                                Log.d("Personlist detail", String.valueOf(array));
                            }


                            CustomAdapter customAdapter = new CustomAdapter(getApplicationContext(), array);
                            listView_new.setAdapter(customAdapter);

                        } catch (JSONException e) {
                            // Only a toast is shown here; the timer and the layout are left as
                            // they are.
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<>();
                        map.put("question", type);
                        return map;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(request);
            }
        });

        // Manual submit. The answer lists it reads are created by CustomAdapter, so this handler
        // depends on the questions having loaded first.
        final Button button = findViewById(R.id.bb);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                System.out.print(selected);
                System.out.print(ques);
                System.out.print(opp1);
                System.out.print(opp2);
                System.out.print(opp3);
                System.out.print(opp4);
                System.out.print(rightans);

                // Makes the countdown stop at its next tick instead of auto-submitting later.
                isPaused = true;


                // questionCount and length end up as the number of questions, for example 20 for a
                // 20-question list. With an empty list the loop body never runs, so both keep
                // their previous values.
                String[] array = new String[selectedAnswers.size()];
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    array[i] = selectedAnswers.get(i);
                    questionCount = selectedAnswers.size();
                    Log.d("length", String.valueOf(questionCount));
                    length = String.valueOf(questionCount);
                }

                String aaa = Arrays.toString(array);
                Log.d("array length", aaa);


                /* For 0 and 1*/

                String[] array1 = new String[selectedAnswers1.size()];
                for (int i = 0; i < selectedAnswers1.size(); i++) {
                    array1[i] = selectedAnswers1.get(i);
                }


                Gson gson = new Gson();
                // The data field is the JSON form of selectedAnswers1. With three questions where
                // the first was right, the second wrong and the third skipped, this gives
                // ["1","0","NOT"].
                String aaaa = gson.toJson(selectedAnswers1);
                Log.d("array length for 0 1", aaaa);


                // Name and email come from the stored user preferences and are sent along with the
                // answers.
                final String name = PreferenceNew.getInstance(getApplicationContext()).getCustName();
                final String email = PreferenceNew.getInstance(getApplicationContext()).getUsername();

                Utility.showProgressDialog(CurrentAffiarOnlineTest.this, "Loading...");
                // Posts data, name, email and exam_name to the result endpoint. The response is
                // parsed as an object holding a result array.
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/App/result.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        JSONArray jsonArray;

                        try {
                            JSONObject json = new JSONObject(response);
                            jsonArray = json.getJSONArray("result");

                            // Each element of result shows the success toast and opens
                            // ResultActivity with the server's counts, percentage and name, plus
                            // the local question lists. The exam name key contains a space.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                MyToast2.show(getApplicationContext(), "Your online test successfully submitted", false);

                                String name = jsonObject.optString("name");
                                Log.d("Data from Api for name", name);
                                String parcentage = jsonObject.optString("percentage");
                                Log.d("Data from Api for percentage", parcentage);
                                String exam_name = jsonObject.optString("exam name");
                                Log.d("Data from Api for exam name", exam_name);
                                String result = jsonObject.optString("result");
                                Log.d("Data from Api for result", result);

                                String yes = jsonObject.optString("yes");
                                Log.d("Data from Api for YES", yes);
                                String no = jsonObject.optString("no");
                                Log.d("Data from Api for NO", no);
                                String not = jsonObject.optString("not");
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
                                // myans carries the chosen option texts, parallel to question and
                                // right.
                                intent.putStringArrayListExtra("myans", selected);
                                intent.putStringArrayListExtra("id", id);
                                startActivity(intent);


                            }

                        } catch (JSONException e) {
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> map = new HashMap<>();

                        map.put("data", aaaa);
                        map.put("name", name);
                        map.put("email", email);
                        map.put("exam_name", exam);
                        return map;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(request);


            }
        });
    }

    /**
     * The persistable variant is overridden with an empty body, so this call adds nothing to
     * either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }


    /**
     * Starts a countdown from mTimeLeftInMillies with one tick per second. Each tick refreshes the
     * header text. Reaching zero submits the answers the same way the submit button does, with an
     * auto-submitted message instead.
     */
    void timer() {
        new CountDownTimer(mTimeLeftInMillies, 1000) {
            @Override
            public void onTick(long l) {
                // The flags are checked on each tick because this anonymous timer is not kept in a
                // field. Calling cancel() here also keeps onFinish from running.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // l is the remaining time in milliseconds reported by CountDownTimer. It is
                    // saved so the header text and any later timer() call use it.
                    mTimeLeftInMillies = l;
                    textView.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    updateCoundDownText();
                }
            }

            @Override
            public void onFinish() {
                // Runs only when time runs out with no cancel along the way.
                mTimerRunning = false;
                textView.setVisibility(View.GONE);


                System.out.print(selected);
                System.out.print(ques);
                System.out.print(opp1);
                System.out.print(opp2);
                System.out.print(opp3);
                System.out.print(opp4);
                System.out.print(rightans);

                // Marks the test as closed; the submission below mirrors the manual submit path.
                isPaused = true;


                String[] array = new String[selectedAnswers.size()];
                for (int i = 0; i < selectedAnswers.size(); i++) {
                    array[i] = selectedAnswers.get(i);
                    questionCount = selectedAnswers.size();
                    Log.d("length", String.valueOf(questionCount));
                    length = String.valueOf(questionCount);
                }

                String aaa = Arrays.toString(array);
                Log.d("array length", aaa);


                /* For 0 and 1*/

                String[] array1 = new String[selectedAnswers1.size()];
                for (int i = 0; i < selectedAnswers1.size(); i++) {
                    array1[i] = selectedAnswers1.get(i);
                }


                Gson gson = new Gson();
                // As in the manual submit, selectedAnswers1 becomes the JSON data field, for
                // example ["1","NOT"] for two questions where only the first was answered,
                // correctly.
                String aaaa = gson.toJson(selectedAnswers1);
                Log.d("array length for 0 1", aaaa);


                final String name = PreferenceNew.getInstance(getApplicationContext()).getCustName();
                final String email = PreferenceNew.getInstance(getApplicationContext()).getUsername();

                Utility.showProgressDialog(CurrentAffiarOnlineTest.this, "Loading...");
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/App/result.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        JSONArray jsonArray;

                        try {
                            JSONObject json = new JSONObject(response);
                            jsonArray = json.getJSONArray("result");

                            // Handled the same way as a manual submit; only the toast text
                            // differs.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                MyToast2.show(getApplicationContext(), "Your online test successfully auto submitted", false);

                                String name = jsonObject.optString("name");
                                Log.d("Data from Api for name", name);
                                String parcentage = jsonObject.optString("percentage");
                                Log.d("Data from Api for percentage", parcentage);
                                String exam_name = jsonObject.optString("exam name");
                                Log.d("Data from Api for exam name", exam_name);
                                String result = jsonObject.optString("result");
                                Log.d("Data from Api for result", result);

                                String yes = jsonObject.optString("yes");
                                Log.d("Data from Api for YES", yes);
                                String no = jsonObject.optString("no");
                                Log.d("Data from Api for NO", no);
                                String not = jsonObject.optString("not");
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
                                startActivity(intent);


                            }

                        } catch (JSONException e) {
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

                    }
                }
                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> map = new HashMap<>();

                        map.put("data", aaaa);
                        map.put("name", name);
                        map.put("email", email);
                        map.put("exam_name", exam);
                        return map;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                request.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(request);


            }
        }.start();
    }

    /**
     * Formats mTimeLeftInMillies as mm:ss. For example, 125400 ms gives 125 s, so minutes 2 and
     * seconds 5, shown as Time Left : 02:05. The starting 1800000 ms shows 30:00.
     */
    private void updateCoundDownText() {
        title.setText("Time - 30 Minutes");
        int minutes = (int) (mTimeLeftInMillies / 1000) / 60;
        int secound = (int) (mTimeLeftInMillies / 1000) % 60;
        String timeformate = "Time Left : " + String.format(Locale.getDefault(), "%02d:%02d", minutes, secound);
        textView.setText(timeformate);
    }

    /**
     * Back asks for confirmation instead of leaving. Yes stops the countdown, opens
     * OnlineExamActivity and finishes this screen without submitting; No only closes the dialog.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sour you want to exit? You will lose all data related to this exam...")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        isPaused = true;

                        startActivity(new Intent(getApplicationContext(), OnlineExamActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Renders each question map as a row with four radio options and writes the user's choice into
     * the activity's shared answer lists at the row's position.
     */
    public class CustomAdapter extends BaseAdapter {
        Context applicationContext;
        ArrayList<HashMap<String, String>> array;
        LayoutInflater inflater;

        /**
         * Replaces all the shared answer lists with new ones, so every adapter built discards
         * prior choices. Each list gets array.size() entries: placeholders for the three answer
         * lists, and values copied from beanQuestionData for the rest. beanQuestionData must
         * therefore hold at least as many items as array.
         */
        public CustomAdapter(Context applicationContext, ArrayList<HashMap<String, String>> array) {
            this.applicationContext = applicationContext;
            this.array = array;
            selectedAnswers = new ArrayList<String>();
            selected = new ArrayList<String>();
            ques = new ArrayList<String>();
            opp1 = new ArrayList<String>();
            opp2 = new ArrayList<String>();
            opp3 = new ArrayList<String>();
            id = new ArrayList<>();
            opp4 = new ArrayList<String>();
            rightans = new ArrayList<String>();
            selectedAnswers1 = new ArrayList<String>();
            for (int i = 0; i < array.size(); i++) {
                selectedAnswers1.add("NOT");
            }
            for (int i = 0; i < array.size(); i++) {
                selectedAnswers.add("Not Attempted");
            }
            for (int i = 0; i < array.size(); i++) {
                selected.add("Unattempted");
            }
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
            inflater = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = inflater.inflate(R.layout.examlist, null);

            final TextView question = view.findViewById(R.id.t1);
            TextView idd = view.findViewById(R.id.t);
            final TextView ans = view.findViewById(R.id.t1a);
            final RadioButton option1 = view.findViewById(R.id.r1);
            final RadioButton option2 = view.findViewById(R.id.r2);
            final RadioButton option3 = view.findViewById(R.id.r3);
            final RadioButton option4 = view.findViewById(R.id.r4);

            HashMap<String, String> map = array.get(position);
            idd.setText(map.get("count"));
            question.setText(map.get("heading"));
            option1.setText(map.get("op1"));
            option2.setText(map.get("op2"));
            option3.setText(map.get("op3"));
            option4.setText(map.get("op4"));
            // The correct answer is placed in the row's t1a view, and grading compares the option
            // text against this view's text.
            ans.setText(map.get("ans"));


            RadioGroup rgp = view.findViewById(R.id.regg);
            // Grades by exact text equality. If op2 is "Delhi" and ans is "Delhi", checking r2
            // stores "1" in selectedAnswers1, "Yes1" in selectedAnswers and "Delhi" in selected at
            // this position. Any mismatch stores "0" and "No1" instead, with the same chosen text.
            rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.r1:

                            String chosen1 = option1.getText().toString();
                            String answer1 = ans.getText().toString();
                            Log.d("option1", chosen1);
                            Log.d("anss", answer1);

                            if (chosen1.equals(answer1)) {
                                selectedAnswers1.set(position, String.valueOf(1));
                                selectedAnswers.set(position, "Yes");
                                selected.set(position, option1.getText().toString());

                            } else {
                                selectedAnswers1.set(position, String.valueOf(0));
                                selected.set(position, option1.getText().toString());
                                selectedAnswers.set(position, "No");
                            }
                            break;
                        case R.id.r2:

                            String chosen2 = option2.getText().toString();
                            String answer2 = ans.getText().toString();
                            Log.d("option2", chosen2);
                            Log.d("anss", answer2);
                            if (chosen2.equals(answer2)) {
                                selectedAnswers1.set(position, String.valueOf(1));
                                selectedAnswers.set(position, "Yes1");
                                selected.set(position, option2.getText().toString());

                            } else {
                                selectedAnswers1.set(position, String.valueOf(0));
                                selectedAnswers.set(position, "No1");
                                selected.set(position, option2.getText().toString());
                            }

                            break;
                        case R.id.r3:
                            String chosen3 = option3.getText().toString();
                            String answer3 = ans.getText().toString();
                            Log.d("option3", chosen3);
                            Log.d("anss", answer3);
                            if (chosen3.equals(answer3)) {
                                selectedAnswers1.set(position, String.valueOf(1));
                                selectedAnswers.set(position, "Yes2");
                                selected.set(position, option3.getText().toString());

                            } else {
                                selectedAnswers1.set(position, String.valueOf(0));
                                selectedAnswers.set(position, "No2");
                                selected.set(position, option3.getText().toString());
                            }
                            break;

                        case R.id.r4:

                            String chosen4 = option4.getText().toString();
                            String answer4 = ans.getText().toString();
                            Log.d("option4", chosen4);
                            Log.d("anss", answer4);
                            if (chosen4.equals(answer4)) {
                                selectedAnswers1.set(position, String.valueOf(1));
                                selectedAnswers.set(position, "Yes3");
                                selected.set(position, option4.getText().toString());

                            } else {
                                selectedAnswers1.set(position, String.valueOf(0));
                                selectedAnswers.set(position, "No3");
                                selected.set(position, option4.getText().toString());
                            }

                            break;

                        // Any other checked id, such as the -1 a RadioGroup reports when its check
                        // is cleared, resets the position to unattempted values and unchecks all
                        // four options. The status stored here matches none of the restore codes,
                        // so the row later shows nothing checked.
                        default:
                            selectedAnswers.set(position, "No Attemped");
                            selectedAnswers1.set(position, "NOT");
                            selected.set(position, "Unattempted");
                            option1.setChecked(false);
                            option2.setChecked(false);
                            option3.setChecked(false);
                            option4.setChecked(false);
                            break;
                    }
                }

            });
            // Restore the checked option for recycled rows
            if (selectedAnswers.get(position).equals("Yes")) {
                // The listener is already attached, so each restoring setChecked fires it again
                // and rewrites the same three values for this position.
                option1.setChecked(true);
            } else if (selectedAnswers.get(position).equals("No")) {
                option1.setChecked(true);
            }

            // Each pair of codes maps back to one option: Yes1/No1 to option 2, Yes2/No2 to option
            // 3, Yes3/No3 to option 4. A position still at its initial status leaves all four
            // options unchecked.
            if (selectedAnswers.get(position).equals("Yes1")) {
                option2.setChecked(true);
            } else if (selectedAnswers.get(position).equals("No1")) {
                option2.setChecked(true);
            }


            if (selectedAnswers.get(position).equals("Yes2")) {
                option3.setChecked(true);
            } else if (selectedAnswers.get(position).equals("No2")) {
                option3.setChecked(true);
            }


            if (selectedAnswers.get(position).equals("Yes3")) {
                option4.setChecked(true);
            } else if (selectedAnswers.get(position).equals("No3")) {
                option4.setChecked(true);
            }
            return view;
        }
    }
}
