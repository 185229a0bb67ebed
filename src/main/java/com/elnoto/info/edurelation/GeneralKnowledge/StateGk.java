/*
 * Shows the list of general-knowledge questions for one state, fetched from a server using the
 * state key passed in by StateWiseGk. onCreate builds the custom action bar and an empty list,
 * loads a banner ad and calls fetch_bank. fetch_bank posts the key as the "state" form field and
 * parses each item of the JSON "result" array into a GKBean. It appends each bean to listdata and
 * then attaches an AdapterClass that shares that list. Tapping a question opens
 * StateQuestionPreviNext with the question id and state key. The header strip and the back button
 * both lead to StateWiseGk.
 */
package com.elnoto.info.edurelation.GeneralKnowledge;

import android.annotation.TargetApi;
import android.app.ActionBar;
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
import com.elnoto.info.edurelation.GkQuestionDesc.StateQuestionPreviNext;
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

public class StateGk extends AppCompatActivity
{
    RecyclerView recyclerView;
    ActionBar actionBar;
    AdapterClass adapterClass;
    /**
     * Parsed questions for the chosen state; the adapter keeps this same list object, so rows show
     * what the response listener appended.
     */
    List<GKBean>listdata;
    /**
     * State key read from the "type" extra, which StateWiseGk fills from the tapped card; it is
     * posted to the server and forwarded on each question tap.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_gk);
        MultiDex.install(this);

        actionBar=getActionBar();
        // Home icon and title are hidden so the action_quiz custom view is what the support action
        // bar shows once custom display is enabled.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Tapping the drower strip goes back to the state grid rather than to the top GK screen,
        // using the same slide animation as back.
        LinearLayout layout=(LinearLayout)findViewById(R.id.drower);
        layout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), StateWiseGk.class));
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        // The list and RecyclerView are ready before fetch_bank is called, since the response
        // listener appends to one and attaches the adapter to the other.
        listdata=new ArrayList<>();
        recyclerView=(RecyclerView)findViewById(R.id.recy);
        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");

        AdView madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        fetch_bank();
    }

    public void fetch_bank()
    {
        Intent in = getIntent();
        // Without the extra, type stays null (fetch_bank runs once, from onCreate), and getParams
        // sends that null as the "state" value.
        if (in.getStringExtra("type") != null) {
            type = in.getStringExtra("type");
            Log.d("type", type);
        }
        // Both listeners call hideProgressDialog, so the dialog is dismissed whether the request
        // succeeds, fails or returns unparsable data.
        Utility.showProgressDialog(this,"Your hostel Loading");
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.quizsite.example/App/state_GK.php/",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {

                        Utility.hideProgressDialog();

                        Log.d("Special_List", response);
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // A response without a "result" array throws here and ends in the
                            // "Data not found!" toast; an empty array gives an empty list with no
                            // message.
                            JSONArray jsonArray = jobj.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GKBean cd = new GKBean();
                                // optString returns an empty string for absent keys, so a state
                                // entry missing, say, "details" still becomes a row.
                                cd.setQn(jsonObject.optString("id"));
                                cd.setQuestion(jsonObject.optString("heading"));
                                cd.setOp1(jsonObject.optString("option1"));
                                cd.setOp2(jsonObject.optString("option2"));
                                cd.setOp3(jsonObject.optString("option3"));
                                cd.setOp4(jsonObject.optString("option4"));
                                cd.setAnswer(jsonObject.optString("right answare"));
                                cd.setDetails(jsonObject.optString("details"));

                                listdata.add(cd);
                            }
                            // The adapter is created and attached only after the loop finishes;
                            // there is no notifyDataSetChanged, so the list is filled before the
                            // adapter first reads it.
                            RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            adapterClass=new AdapterClass(listdata);
                            recyclerView.setAdapter(adapterClass);
                        } catch (JSONException e) {
                            // A failure partway through the array leaves earlier items in
                            // listdata, but setAdapter is skipped, so nothing is displayed.
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(),"Data not found!",false);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, whether a timeout, no connection or an HTTP error status,
                // ends here with the same time-out toast.
                error.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(),"Connection time out error !!!",false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String,String>();
                map.put("state",type);


                return map;
            }
        };
        RequestQueue rq=Utility.requestQueue(getApplicationContext());
        // Each attempt may wait 100000 ms before the default retries and backoff apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously once queued; onCreate finishes before either listener is
        // called.
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the state grid is started explicitly with the slide
        // animation and finish then removes this screen.
        startActivity(new Intent(getApplicationContext(),StateWiseGk.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }

    /**
     * Row adapter sharing the activity's list; getItemCount is simply its size, so it reflects the
     * list as filled before setAdapter.
     */
    private class AdapterClass extends RecyclerView.Adapter<AdapterClass.ViewHolder>
    {
        List<GKBean> listdata;

        public AdapterClass(List<GKBean> listdata) {
            this.listdata=listdata;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            View view=inflater.inflate(R.layout.question_list,parent,false);
            ViewHolder vh=new ViewHolder(view);

            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder,final int position) {
            final GKBean b = listdata.get(position);
            holder.qn.setText(b.getQn());
            holder.question.setText(b.getQuestion());

            holder.question.setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The detail screen gets only the question id as "number" and the
                            // state key as "type"; the options and answer parsed here are not
                            // passed.
                            Intent intent = new Intent(getApplicationContext(), StateQuestionPreviNext.class);
                            intent.putExtra("number", listdata.get(position).getQn());
                            intent.putExtra("type", type);
                            startActivity(intent);




                            }
                    });



        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * The constructor looks up only t1 and t from question_list; the remaining fields are not
         * assigned and stay null.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView question,submit;
            RadioButton option1,option2,option3,option4;
            TextView qn;
            TextView view_ans;
            JustifiedTextView ans;
            TextView view_details;

            public ViewHolder(View itemView) {
                super(itemView);
                question=(TextView)itemView.findViewById(R.id.t1);
                qn=(TextView)itemView.findViewById(R.id.t);




            }
        }
    }
}
