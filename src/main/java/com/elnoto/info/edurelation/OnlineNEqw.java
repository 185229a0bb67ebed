/*
 * Runs a timed multiple-choice quiz. On creation it posts a request for a question set, fills a
 * list with one row per question, and starts a 30-minute countdown once the reply arrives. Two
 * string lists, indexed by question position, start with a "not attempted" entry per question.
 * Each row's radio-group listener overwrites those entries as options are picked, and the adapter
 * reads them back when a recycled row is rebound. The submit button serializes the right/wrong
 * list with Gson and posts it in a second request, logging the counts the reply contains.
 */
package com.elnoto.info.edurelation;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.Gson;
import com.elnoto.info.edurelation.Model.BeanGk2018Question;
import com.elnoto.info.edurelation.OtherActivity.CurrentAffiarOnlineTest;
import com.elnoto.info.edurelation.OtherActivity.OnlineExamActivity;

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
 * The request callbacks, row listeners and timer ticks all run on the main thread: that is
 * Volley's default delivery thread and where CountDownTimer calls back. So the shared lists below
 * are touched from one thread only.
 */
public class OnlineNEqw extends AppCompatActivity {
    RecyclerView recyclerView;
    CustomAdapter customAdapter;
    ListView listView_new;
    /**
     * On submit this is replaced by the number of questions and copied as a string into length.
     * With zero questions the copy loop never runs and it stays at this initial value.
     */
    int answerCount=300000;
    String length,res;
    LinearLayout linearLayout;
    TextView textView,title;
    ActionBar actionBar;
    Button reset;
    /**
     * 1,800,000 ms is 30 minutes (1800 s), matching the "Time - 30 Minutes" label set on each
     * tick.
     */
    private static final long START_TIME_IN_MILLIS=1800000;
    private CountDownTimer countDownTimer;
    private boolean mTimerRunning ;
    /**
     * Each tick stores the remaining time here, and timer() starts from this value rather than
     * from the constant.
     */
    private long mTimeLeftInMillies=START_TIME_IN_MILLIS;
    // selectedAnswers holds the chosen option per question, selectedAnswers1 holds "1" (right), "0" (wrong) or "NOT"
    public ArrayList<String> selectedAnswers,selectedAnswers1;
    HashMap<String, String> submitdata = new HashMap<String, String>();
    ArrayList<HashMap<String, String>> array = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> array1 = new ArrayList<HashMap<String, String>>();

    /**
     * Questions in server order. Index i here matches index i in both answer lists because parsing
     * appends one entry to each list per question.
     */
    List<BeanGk2018Question> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_neqw);
        actionBar=getActionBar();
        MultiDex.install(this);
        // Hides the home icon and title so that only the inflated custom view shows; it carries
        // the countdown and title text views.
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_add, null);
        this.getSupportActionBar().setCustomView(mCustomView);
        // Without this flag the custom view set above is not displayed.
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        linearLayout=(LinearLayout)findViewById(R.id.bbby);
        reset=(Button)findViewById(R.id.bb1);
        selectedAnswers = new ArrayList<>();
        selectedAnswers1 = new ArrayList<>();
        // Restart launches the test-selection screen and finishes this one, which discards all
        // answers; onDestroy then cancels the countdown.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CurrentAffiarOnlineTest.class));
                finish();
            }
        });
        textView=mCustomView.findViewById(R.id.t1);
        title=mCustomView.findViewById(R.id.title_text);
        recyclerView=(RecyclerView)findViewById(R.id.list_view);

        // The dialog stays up until the success or error callback hides it.
        Utility.showProgressDialog(this,"Loading...");
        // POST for the question set; the body comes from getParams below (gk=2018).
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.quizserver.example/App/year_GK.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        // The quiz area and countdown appear only once a reply arrives, so loading
                        // time does not count against the 30 minutes. The timer is started before
                        // parsing, so it runs whether or not parsing succeeds.
                        linearLayout.setVisibility(View.VISIBLE);
                        timer();
                        Log.d("Special_List",response);
                        try {
                            // Expects an object with a "result" array. A non-JSON reply or a
                            // missing key throws JSONException, handled in the catch below.
                            JSONArray jsonArray= new JSONObject(response).getJSONArray("result");


                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject=jsonArray.getJSONObject(i);
                                BeanGk2018Question cd= new BeanGk2018Question();

                                // optString returns an empty string for absent keys, so a missing
                                // field shows as blank text instead of aborting the parse.
                                cd.setQn(jsonObject.optString("id"));
                                cd.setQuestion(jsonObject.optString("heading"));
                                cd.setOp1(jsonObject.optString("option1"));
                                cd.setOp2(jsonObject.optString("option2"));
                                cd.setOp3(jsonObject.optString("option3"));
                                cd.setOp4(jsonObject.optString("option4"));
                                // The stored answer text is later graded by plain string equality
                                // against the text of the chosen option.
                                cd.setAnswer(jsonObject.optString("right answare"));

                                list.add(cd);
                                // Both answer lists grow by exactly one entry per question,
                                // keeping them the same size as list. The row listeners'
                                // set(position, ...) calls rely on that.
                                selectedAnswers1.add("NOT");
                                selectedAnswers.add("Not Attempted");

                            }
                            // The adapter is built only after every question is parsed. An empty
                            // result array yields an empty list with zero rows.
                            RecyclerView.LayoutManager managergk =new LinearLayoutManager(getApplication());
                            recyclerView.setLayoutManager(managergk);
                            customAdapter =new CustomAdapter(getApplicationContext(), list);
                            recyclerView.setAdapter(customAdapter);



                        }
                        catch (JSONException e) {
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
                        // Shown for any Volley error, including non-timeout failures such as HTTP
                        // error codes.
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("gk","2018");

                return params;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // 100,000 ms initial socket timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

        // Submit: snapshots both answer lists at click time and posts the right/wrong list.
        Button bb=(Button)findViewById(R.id.bb);
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] array = new String[selectedAnswers.size()];
                for(int i = 0 ;i<selectedAnswers.size() ;i++)
                {
                    array[i] = selectedAnswers.get(i);
                    // Set to the same value on every iteration: the question count.
                    answerCount=selectedAnswers.size();
                    Log.d("length",String.valueOf(answerCount));
                    length=String.valueOf(answerCount);

                }
                // Produces a readable form for the log, e.g. "[Yes, No2, Not Attempted]" for three
                // questions.
                String aaa=Arrays.toString(array);
                Log.d("array length",aaa);
                //array is your final populated string array.

                String[] array1 = new String[selectedAnswers1.size()];
                for(int i = 0 ;i<selectedAnswers1.size() ;i++)
                {
                    array1[i] = selectedAnswers1.get(i);

                }
                final Gson gson=new Gson();
                // Serializes the list as a JSON array of strings. For example, first right, second
                // wrong and third untouched gives ["1","0","NOT"], which is the value sent as
                // "data".
                String aaaa=gson.toJson(selectedAnswers1);
                Log.d("array length for 0 1",aaaa);
                for(String s : array){
                    System.out.println(s);
                    Log.d("lklk",s);
                }
                // The dialog is hidden by either callback of the result request.
                Utility.showProgressDialog(OnlineNEqw.this,"Loading...");
                // POST of the graded answers. The reply is expected to hold a "result" array.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.quizserver.example/App/result.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List",response);
                                try {
                                    JSONArray jsonArray= new JSONObject(response).getJSONArray("result");
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                                        // Shown once per element of the reply array, so an empty
                                        // array produces no toast and several elements produce
                                        // several toasts.
                                        MyToast3.show(getApplicationContext(), "Successfully Submit", false);

                                        // The data, yes, no and not fields are read only for
                                        // logging; nothing on screen changes.
                                        String aa=jsonObject.optString("data");
                                        Log.d("Data from Api",aa);

                                        String yes=jsonObject.optString("yes");
                                        Log.d("Data from Api for YES",yes);

                                        String no=jsonObject.optString("no");
                                        Log.d("Data from Api for NO",no);


                                        String not=jsonObject.optString("not");
                                        Log.d("Data from Api for NOT",not);
                                    }




                                }
                                catch (JSONException e) {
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
                        }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String,String> params=new HashMap<>();
                        // aaaa is captured by this anonymous subclass, so it must stay effectively
                        // final. It holds the snapshot taken when the button was clicked.
                        Log.d("befoer send",aaaa);
                        // Sends fixed login_id and total values together with the serialized
                        // right/wrong list.
                        params.put("login_id","1");
                        params.put("total","111");
                        params.put("data",aaaa);

                        return params;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(stringRequest);


            }
        });

    }

    /**
     * An inner (non-static) adapter, so its listeners can write the activity's answer lists and
     * call the activity's findViewById. It receives the activity's own question list.
     */
    public  class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

        Context applicationContext;
        List<BeanGk2018Question> list;
        private int lastSelectedPosition = -1;
        public CustomAdapter(Context applicationContext, List<BeanGk2018Question> list) {
            this.applicationContext = applicationContext;
            this.list = list;
        }


        @NonNull
        @Override
        public CustomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the row gets the parent's
            // layout params and RecyclerView does the attaching.
            View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.examlist,parent,false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Called for each position as rows scroll in. A holder may be reused from another
            // position, so all row state is reset here.
            final BeanGk2018Question item=list.get(position);
            // The correct answer text is placed in the row so that the listener can compare it
            // against the chosen option's text.
            holder.ans.setText(item.getAnswer());
            holder.option1.setText(item.getOp1());
            holder.option2.setText(item.getOp2());
            holder.option3.setText(item.getOp3());
            holder.option4.setText(item.getOp4());
            holder.question.setText(item.getQuestion());
            holder.idd.setText(item.getQn());
            // The listener is detached before clearCheck. Otherwise the previous listener, which
            // captured the holder's old position, would fire for the cleared selection and
            // overwrite that other question's entry.
            holder.rgp.setOnCheckedChangeListener(null);
            holder.rgp.clearCheck();
            // The new listener captures this row's position and holder, so a choice is recorded
            // against the question currently shown.
            holder.rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                      @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                                      @Override
                                                      public void onCheckedChanged(RadioGroup group, int checkedId) {

                                                          // Same as checkedId. It is -1 when the group has no
                                                          // checked button.
                                                          int selectedId = group.getCheckedRadioButtonId();

                                                          // find the radiobutton by returned id
                                                          RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                                          // record whether the chosen option matches the correct answer
                                                          switch (selectedId) {
                                                              // These cases use the same ids the ViewHolder uses
                                                              // to find the four RadioButtons. The isChecked guard
                                                              // skips the callback for a button being unchecked.
                                                              case R.id.r1:
                                                                  if (holder.option1.isChecked())
                                                                  {



                                                                      String chosen1=holder.option1.getText().toString();
                                                                      String answer1=holder.ans.getText().toString();
                                                                      Log.d("option1",chosen1);
                                                                      Log.d("anss",answer1);
                                                                      // Exact, case- and whitespace-sensitive comparison:
                                                                      // an option "Delhi" against an answer "Delhi " is
                                                                      // recorded as wrong.
                                                                      if (chosen1.equals(answer1))
                                                                      {
                                                                          // "1"/"0" in the graded list marks right/wrong. The
                                                                          // label list records which option was picked:
                                                                          // "Yes"/"No" for option 1, with suffixes 1, 2 and 3
                                                                          // for options 2 to 4, which the rebind code below
                                                                          // decodes.
                                                                          selectedAnswers1.set(position, "1");
                                                                          selectedAnswers.set(position, "Yes");

                                                                      }
                                                                      else
                                                                      {
                                                                          selectedAnswers1.set(position, "0");
                                                                          selectedAnswers.set(position, "No");
                                                                      }


                                                                  }
                                                                  break;
                                                              case R.id.r2:
                                                                  if (holder.option2.isChecked()) {

                                                                      String chosen2 = holder.option2.getText().toString();
                                                                      String answer2 = holder.ans.getText().toString();
                                                                      Log.d("option2", chosen2);
                                                                      Log.d("anss", answer2);
                                                                      if (chosen2.equals(answer2)) {
                                                                          selectedAnswers1.set(position, "1");
                                                                          // Suffix 1 identifies option 2 when the row is
                                                                          // rebound.
                                                                          selectedAnswers.set(position, "Yes1");

                                                                      } else {
                                                                          selectedAnswers1.set(position, "0");
                                                                          selectedAnswers.set(position, "No1");
                                                                      }

                                                                  }
                                                                  break;
                                                              case R.id.r3:
                                                                  if (holder.option3.isChecked()) {

                                                                      String chosen3 = holder.option3.getText().toString();
                                                                      String answer3 = holder.ans.getText().toString();
                                                                      Log.d("option3", chosen3);
                                                                      Log.d("anss", answer3);
                                                                      if (chosen3.equals(answer3)) {
                                                                          selectedAnswers1.set(position, "1");
                                                                          // Suffix 2 identifies option 3 when the row is
                                                                          // rebound.
                                                                          selectedAnswers.set(position, "Yes2");

                                                                      } else {
                                                                          selectedAnswers1.set(position, "0");
                                                                          selectedAnswers.set(position, "No2");
                                                                      }


                                                                  }
                                                                  break;
                                                              case R.id.r4:

                                                                  if (holder.option4.isChecked()) {

                                                                      String chosen4 = holder.option4.getText().toString();
                                                                      String answer4 = holder.ans.getText().toString();
                                                                      Log.d("option4", chosen4);
                                                                      Log.d("anss", answer4);
                                                                      if (chosen4.equals(answer4)) {
                                                                          selectedAnswers1.set(position, "1");
                                                                          // Suffix 3 identifies option 4 when the row is
                                                                          // rebound.
                                                                          selectedAnswers.set(position, "Yes3");

                                                                      } else {
                                                                          selectedAnswers1.set(position, "0");
                                                                          selectedAnswers.set(position, "No3");
                                                                      }

                                                                  }
                                                                  break;




                                                              // Reached when no button is checked (-1) or the id
                                                              // matches none of the four. The question is marked
                                                              // unanswered in both lists and every button is
                                                              // unchecked.
                                                              default:
                                                                  selectedAnswers.set(position,"No Attemped");

                                                                  selectedAnswers1.set(position,"NOT");

                                                                  holder.option1.setChecked(false);
                                                                  holder.option2.setChecked(false);
                                                                  holder.option3.setChecked(false);
                                                                  holder.option4.setChecked(false);
                                                                  break;
                                                          }
                                                      }
                                                  });
            // Restores a recycled row from the stored label, after the listener is attached.
            // Checking option 1 fires the listener with r1, which recomputes "Yes" or "No" from
            // the same texts, so the stored entries are unchanged.
            if (selectedAnswers.get(position).equals("Yes"))
            {

                holder.option1.setChecked(true);
            }
            else if (selectedAnswers.get(position).equals("No"))
            {

                holder.option1.setChecked(true);
            }

            // Labels ending in 1 map back to option 2; the same recompute-on-check applies.
            if (selectedAnswers.get(position).equals("Yes1"))
            {

                holder.option2.setChecked(true);
            }

            else if (selectedAnswers.get(position).equals("No1"))
            {

                holder.option2.setChecked(true);
            }

            // Labels ending in 2 map back to option 3.
            if (selectedAnswers.get(position).equals("Yes2"))
            {

                holder.option3.setChecked(true);
            }

            else if (selectedAnswers.get(position).equals("No2"))
            {

                holder.option3.setChecked(true);
            }

            // Labels ending in 3 map back to option 4. Any other label, such as the initial "Not
            // Attempted", leaves the row cleared.
            if (selectedAnswers.get(position).equals("Yes3"))
            {

                holder.option4.setChecked(true);
            }

            else if (selectedAnswers.get(position).equals("No3"))
            {

                holder.option4.setChecked(true);
            }



        }
        @Override
        public int getItemCount() {
            // One row per parsed question.
            return list.size();
        }



        /**
         * Caches the row's views once per inflated row. The option ids must be r1 to r4, the ids
         * matched by the listener's switch.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView question,idd,ans;
            RadioButton option1,option2,option3,option4;
            RadioGroup rgp;
            public ViewHolder(View itemView) {
                super(itemView);
                rgp=(RadioGroup) itemView.findViewById(R.id.regg);
                question=(TextView) itemView.findViewById(R.id.t1);
                idd=(TextView) itemView.findViewById(R.id.t);
                ans=(TextView) itemView.findViewById(R.id.t1a);
                option1=(RadioButton)itemView.findViewById(R.id.r1);
                option2=(RadioButton)itemView.findViewById(R.id.r2);
                option3=(RadioButton)itemView.findViewById(R.id.r3);
                option4=(RadioButton)itemView.findViewById(R.id.r4);


            }



        }

    }


    /**
     * Counts down from the remaining time in 1000 ms steps, updating the action-bar text on each
     * tick. Each call creates and starts a new CountDownTimer held in countDownTimer.
     */
    void timer(){

        countDownTimer = new CountDownTimer(mTimeLeftInMillies,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so that the display, and any later timer() call, use the remaining time
                // rather than the full 30 minutes.
                mTimeLeftInMillies=millisUntilFinished;
                // The countdown views become visible on the first tick, not before.
                textView.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                updateCoundDownText();

            }

            @Override
            public void onFinish() {
                // At zero the countdown text is hidden. Answers remain editable and are sent only
                // via the submit button.
                mTimerRunning=false;
                textView.setVisibility(View.GONE);

            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the question reply never arrived. Cancelling stops ticks from updating views of
        // a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Converts remaining milliseconds to whole minutes and seconds. For example, 1,754,321 ms is
     * 1754 s, which is 29 min 14 s, shown as "Time Left : 29:14".
     */
    private void updateCoundDownText() {
        title.setText("Time - 30 Minutes");
        int minutes=(int)(mTimeLeftInMillies/1000)/60;
        int secound=(int)(mTimeLeftInMillies/1000)%60;

        // %02d pads to two digits, so 5 minutes 3 seconds shows as "05:03".
        String timeformate= "Time Left : "+String.format(Locale.getDefault(),"%02d:%02d",minutes,secound);
        textView.setText(timeformate);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior, which would simply finish, with a confirmation
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        builder.setMessage("Are you sour you want to exit? You will lose all data related to this exam...")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes opens the exam list with a slide animation and finishes this screen,
                        // discarding every recorded answer. The transition call must follow
                        // startActivity to apply to it.
                        startActivity(new Intent(getApplicationContext(), OnlineExamActivity.class));
                        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No closes the dialog only; the countdown and recorded answers continue
                        // unchanged.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
