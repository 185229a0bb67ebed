/*
 * Shows a scrollable list of general-knowledge questions for one category, fetched from a server.
 * onCreate sets up the custom action bar, a banner ad and an empty list, then calls fetch_bank.
 * fetch_bank reads the category from the launching intent's "type" extra and posts it as the "spt"
 * form field. The response listener parses each entry of the JSON "result" array into a GKBean and
 * appends it to listdata. Only after that does it attach a LinearLayoutManager and a new
 * AdapterClass built on that same list. Tapping a question opens SptQuestionPreNext with the
 * question id and the category; back or the header strip returns to GK.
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
import com.elnoto.info.edurelation.GkQuestionDesc.SptQuestionPreNext;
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

public class SptGK extends AppCompatActivity
{
    RecyclerView recyclerView;
    ActionBar actionBar;
    AdapterClass adapterClass;
    /**
     * Category key taken from the intent's "type" extra in fetch_bank; it is both posted to the
     * server and forwarded to the detail screen on each tap.
     */
    String type;
    /**
     * Holds the parsed questions; the adapter is given this same list object, so whatever the
     * response listener appends is what the rows display.
     */
    List<GKBean>listdata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spt_gk);
        MultiDex.install(this);

        actionBar=getActionBar();
        // Title and home icon are hidden so the inflated action_quiz layout fills the support
        // action bar; setDisplayShowCustomEnabled(true) is what makes the custom view set just
        // before it visible.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The drower view is looked up in the activity layout, not in the custom bar view; tapping
        // it opens GK with the same slide animation used by the back button.
        LinearLayout layout=(LinearLayout)findViewById(R.id.drower);
        layout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GK.class));
               overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");

        AdView madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        // The list and RecyclerView are prepared before fetch_bank so the response listener has a
        // list to append to and a view to attach the adapter to.
        listdata=new ArrayList<>();
        recyclerView=(RecyclerView)findViewById(R.id.recy);
        fetch_bank();
    }

    public void fetch_bank()
    {
        Intent in = getIntent();
        // When the extra is absent, type keeps its current value, which is null on the first call,
        // and getParams still sends that value.
        if (in.getStringExtra("type") != null) {
            type = in.getStringExtra("type");
            Log.d("type", type);
        }

        // The dialog is hidden first thing in both the success and the error listener, so every
        // outcome of the request dismisses it.
        Utility.showProgressDialog(this,"Your hostel Loading");
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.quizsite.example/App/spt_GK.php/",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();

                        Log.d("Special_List", response);
                        try {
                            // getJSONArray throws when "result" is missing or not an array, which
                            // lands in the catch and shows "Data not found!". An empty array
                            // instead yields an empty list and no message.
                            JSONObject jobj = new JSONObject(response);
                            JSONArray jsonArray = jobj.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GKBean cd = new GKBean();
                                // optString gives an empty string for any missing key, so an entry
                                // lacking some fields still becomes a row instead of failing the
                                // whole parse.
                                cd.setQn(jsonObject.optString("id"));
                                cd.setQuestion(jsonObject.optString("heading"));
                                cd.setOp1(jsonObject.optString("option1"));
                                cd.setOp2(jsonObject.optString("option2"));
                                cd.setOp3(jsonObject.optString("option3"));
                                cd.setOp4(jsonObject.optString("option4"));
                                cd.setAnswer(jsonObject.optString("right answare"));
                                cd.setDetails(jsonObject.optString("details"));

                                // Entries are appended without clearing the list; fetch_bank runs
                                // once per onCreate, so the list holds one response's items.
                                listdata.add(cd);
                            }
                            // The layout manager and adapter are attached only after parsing
                            // finishes; until then the RecyclerView has no adapter and shows
                            // nothing.
                            RecyclerView.LayoutManager mLayoutManager=new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            adapterClass=new AdapterClass(listdata);
                            recyclerView.setAdapter(adapterClass);
                        } catch (JSONException e) {

                            // If an entry fails to parse, rows appended before it stay in
                            // listdata, but setAdapter is never reached, so none of them are
                            // shown.
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(),"Data not found!",false);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes timeouts, connection failures and HTTP error statuses alike to
                // this listener, yet the toast text is the same for all of them.
                error.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(),"Connection time out error !!!",false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map=new HashMap<String,String>();
                map.put("spt",type);
                return map;
            }
        };
        RequestQueue rq=Utility.requestQueue(getApplicationContext());
        // The timeout is 100000 ms per attempt, and it backs off by Volley's default multiplier
        // between retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request starts it asynchronously; fetch_bank returns at once and the
        // listeners run later on the main thread.
        rq.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; GK is then started as a new screen
        // with the slide transition.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),GK.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);

    }

    /**
     * Row adapter that shares the list passed in and reports its size as the item count, so rows
     * reflect that list at the time the adapter is set.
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
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the id and heading of each GKBean are displayed; the options, answer and
            // details stored in the bean do not appear in this row.
            final GKBean b = listdata.get(position);
            holder.qn.setText(b.getQn());
            holder.question.setText(b.getQuestion());

            holder.question.setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {


                            // Only the question id, as "number", and the category, as "type", are
                            // passed on; none of the row's other parsed fields travel with the
                            // intent.
                            Intent intent = new Intent(getApplicationContext(), SptQuestionPreNext.class);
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
         * Only t1 and t are looked up from the question_list row; the other fields are never
         * assigned in this constructor and stay null.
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
