/*
 * Fetches the latest GK questions from a server with a Volley POST and lists each question's id
 * and heading; tapping a heading opens QuestionListForOnlyNExt. onCreate sets up the custom action
 * bar and the drawer link, creates the empty listdata, starts fetch_bank and loads a banner ad.
 * fetch_bank shows a progress dialog and sends type as the "gk" parameter. On success it parses
 * the "result" array into GKBean objects, then creates the layout manager and AdapterClass over
 * that same list. Parse and network failures both hide the dialog and show a toast, and no adapter
 * is attached.
 */
package com.elnoto.info.edurelation.GeneralKnowledge;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.uncopt.android.widget.text.justify.JustifiedTextView;
import com.elnoto.info.edurelation.GkQuestionDesc.QuestionListForOnlyNExt;
import com.elnoto.info.edurelation.HomeActivity.GK;
import com.elnoto.info.edurelation.Model.GKBean;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the latest questions fetched from the server; tapping a question opens
 * QuestionListForOnlyNExt with that question's id.
 */
public class LatestQuestionLIst extends AppCompatActivity {
    ActionBar actionBar;


    /**
     * Created in onCreate before fetch_bank, because the response listener appends to it; each
     * fetch adds to the existing entries rather than replacing them.
     */
    List<GKBean> listdata ;
    RecyclerView recyclerView;
    AdapterClass adapterClass;

    /**
     * Fixed value sent as the "gk" POST parameter; nothing reassigns it.
     */
    String type="current";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_question_list);

        actionBar=getActionBar();

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        MultiDex.install(this);

        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), GK.class));
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });



        listdata = new ArrayList<GKBean>();
        recyclerView = (RecyclerView) findViewById(R.id.recy);
        // Only queues the request. The list is filled later, when a listener runs, so onCreate
        // ends with an empty RecyclerView that has no adapter or layout manager.
        fetch_bank();

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        madView.loadAd(adRequest);

    }

    public void fetch_bank() {

        // The dialog opened here is closed by whichever listener Volley calls, success or error.
        Utility.showProgressDialog(this, "Your hostel Loading");
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.gk-quiz.example/App/year_GK.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);
                        try {
                            // Throws JSONException if the body is not a JSON object; getJSONArray
                            // throws if "result" is missing or is not an array. Both cases end in
                            // the catch below.
                            JSONObject  jsonObject = new JSONObject(response);

                            JSONArray jsonArray=jsonObject.getJSONArray("result");
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject object=jsonArray.getJSONObject(i);
                                GKBean cd = new GKBean();
                                // optString returns an empty string for a missing key instead of
                                // throwing, so an incomplete item still yields a bean with blank
                                // fields. The answer key is read exactly as "right answare".
                                cd.setQn(object.optString("id"));
                                cd.setQuestion(object.optString("heading"));
                                cd.setOp1(object.optString("option1"));
                                cd.setOp2(object.optString("option2"));
                                cd.setOp3(object.optString("option3"));
                                cd.setOp4(object.optString("option4"));
                                cd.setAnswer(object.optString("right answare"));
                                cd.setDetails(object.optString("details"));
                                listdata.add(cd);
                            }
                            // The layout manager and adapter are set only after the loop, so they
                            // see the full list. If parsing fails partway, the beans added before
                            // the failure stay in listdata but no adapter is ever attached.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            adapterClass=new AdapterClass(listdata);
                            recyclerView.setAdapter(adapterClass);

                        } catch (JSONException e) {
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached for any VolleyError the queue delivers, so every kind of failure
                        // shows the same timeout message.
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes this map into the POST body, so the request carries only
                // gk=current.
                Map<String, String> map = new HashMap<String, String>();
                map.put("gk",type);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // Set before add(), so it applies to the first attempt. It gives a 100000 ms first timeout,
        // one retry and a backoff of 1.0, so the retry also waits 100000 ms, about 200 s in all.
        request.setRetryPolicy( new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(request);
    }


    /**
     * Starts GK and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), GK.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();

    }

    /**
     * Renders question_list rows over the activity's own listdata instance, so it reflects
     * whatever that list holds when rows are bound.
     */
    private class AdapterClass extends RecyclerView.Adapter<AdapterClass.ViewHolder> {
        Context decorWorldActvity;
        List<GKBean> listdata;

        public AdapterClass(List<GKBean> listdata) {
            this.listdata = listdata;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final GKBean b = listdata.get(position);


            // The server's id is shown as the row number.
            holder.qn.setText(b.getQn());
            holder.question.setText(b.getQuestion());

            // Only the heading view takes taps, not the whole row.
            holder.question.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), QuestionListForOnlyNExt.class);
                    // The id is read again from the list at the captured position; it matches b as
                    // long as the list is not changed while the row is on screen.
                    intent.putExtra("number",  listdata.get(position).getQn());
                    startActivity(intent);

                }
            });


        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            JustifiedTextView ans;
            RadioButton option1, option2, option3, option4;
            TextView question,qn;
            TextView submit, view_details, view_ans;

            public ViewHolder(View itemView) {

                super(itemView);

                // Only t1 and t are looked up, so question and qn are the only fields this
                // constructor sets.
                question = itemView.findViewById(R.id.t1);
                qn = itemView.findViewById(R.id.t);




            }
        }
    }


}
