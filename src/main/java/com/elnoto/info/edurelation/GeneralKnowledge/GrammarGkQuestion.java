/*
 * Lists question numbers and headings fetched with a Volley POST for the type passed in the
 * launching Intent's "type" extra, which is sent as the "state" parameter. Tapping a heading opens
 * GrammarQuestionDescription with that question's id and the same type. onCreate sets up a custom
 * action bar, loads a banner ad, and calls fetch_bank, which fills listdata and then attaches the
 * adapter. Both the header area and the back key open other activities instead of popping this
 * one.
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
import com.elnoto.info.edurelation.GkQuestionDesc.GrammarQuestionDescription;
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

public class GrammarGkQuestion extends AppCompatActivity {
    ActionBar actionBar;
    RecyclerView recyclerView;
    List<GKBean> listdata;
    AdapterClass adapterClass;
    /**
     * Stays null until fetch_bank reads the "type" extra; it remains null if the extra is absent.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_grammar_gk_question);
        MultiDex.install (this);
        actionBar = getActionBar ();

        //for tool bar
        getSupportActionBar ().setDisplayShowHomeEnabled (false);
        getSupportActionBar ().setDisplayShowTitleEnabled (false);
        LayoutInflater mInflater = LayoutInflater.from (this);
        View mCustomView = mInflater.inflate (R.layout.action_quiz, null);
        getSupportActionBar ().setCustomView (mCustomView);
        getSupportActionBar ().setDisplayShowCustomEnabled (true);
        LinearLayout linearLayout = (LinearLayout) findViewById (R.id.drower);
        linearLayout.setOnClickListener (new View.OnClickListener () {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View view) {
                // Opens YearWiseGk without finishing this activity, so this screen stays on the
                // back stack beneath it.
                startActivity (new Intent (getApplicationContext (), YearWiseGk.class));
                overridePendingTransition (R.anim.rightin, R.anim.slideleft);
            }
        });
        listdata = new ArrayList<> ();
        recyclerView = (RecyclerView) findViewById (R.id.recy);

        // The Mobile Ads SDK is initialised with the app id before the banner below requests an
        // ad.
        MobileAds.initialize(getApplicationContext (),"YOUR_ADMOB_APP_ID");
        AdView mAdview = (AdView) findViewById(R.id.adView);

        // A default request with no targeting is built and handed to the banner view from the
        // layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);

        fetch_bank ();
    }
     /**
      * The extra is read before the request is built because getParams reads type when Volley
      * serialises the body.
      */
     public void fetch_bank() {
         Intent intent=getIntent ();
         // getStringExtra returns null when the key is missing; only a present value replaces type
         // and is logged.
         if(intent.getStringExtra ("type")!=null){
            type=intent.getStringExtra ("type");
             Log.d ("type",type);
        }

        Utility.showProgressDialog (GrammarGkQuestion.this, "Your hostel Loading");
        StringRequest stringRequest = new StringRequest (Request.Method.POST, "https://www.quizhost.example/App/state_GK.php/",
                new Response.Listener<String> () {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog ();
                        Log.d ("Special_List", response);

                        try {
                            JSONObject jsonObject = new JSONObject (response);
                            // getJSONArray throws JSONException when "result" is missing, which
                            // jumps to the catch block; optString gives "" for missing fields.
                            JSONArray jsonArray = jsonObject.getJSONArray ("result");
                            for (int i = 0; i < jsonArray.length (); i++) {
                                JSONObject object = jsonArray.getJSONObject (i);
                                GKBean cd = new GKBean ();
                                cd.setQn (object.optString ("id"));
                                cd.setQuestion (object.optString ("heading"));
                                cd.setOp1 (object.optString ("option1"));
                                cd.setOp2 (object.optString ("option2"));
                                cd.setOp3 (object.optString ("option3"));
                                cd.setOp4 (object.optString ("option4"));
                                // Options, answer and details are parsed too, although this
                                // adapter shows only the id and the heading.
                                cd.setAnswer (object.optString ("right answare"));
                                cd.setDetails (object.optString ("details"));
                                listdata.add (cd);
                            }
                            // The adapter is attached only after every element has parsed; a
                            // failure partway leaves earlier rows in listdata but none on screen.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager (getApplicationContext ());
                            recyclerView.setLayoutManager (mLayoutManager);
                            adapterClass = new AdapterClass (listdata);
                            recyclerView.setAdapter (adapterClass);

                        } catch (JSONException e) {
                            Utility.hideProgressDialog ();
                            MyToast3.show (getApplicationContext (), "Data not found!", false);
                        }
                    }
                }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, not only a timeout, shows this same message.
                error.printStackTrace ();
                Utility.hideProgressDialog ();
                MyToast3.show (getApplicationContext (), "Connection time out error !!!", false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String> ();
                // The value posted as "state" is the type taken from the Intent, or null if none
                // was given.
                map.put ("state", type );
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue (getApplicationContext ());
        // The first attempt waits 100000 ms; with multiplier 1 the single retry waits 200000 ms.
        stringRequest.setRetryPolicy (new DefaultRetryPolicy (100000, 1, 1f));
        requestQueue.add (stringRequest);
    }

    private class AdapterClass extends RecyclerView.Adapter<AdapterClass.ViewHolder> {
        Context decorWorldActvity;
        List<GKBean> listdata;

        public AdapterClass(List<GKBean> listdata) {
            this.listdata = listdata;

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from (parent.getContext ())
                    .inflate (R.layout.question_list, parent, false);
            ViewHolder viewHolder = new ViewHolder (listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final GKBean b = listdata.get (position);
            holder.qn.setText (b.getQn ());
            holder.question.setText (b.getQuestion ());
            // A fresh listener is set on each bind, replacing the one a recycled row held for its
            // previous question.
            holder.question.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent (getApplicationContext (), GrammarQuestionDescription.class);
                    intent.putExtra ("number",listdata.get (position).getQn ());
                    // Passes on this activity's type so the description screen works with the same
                    // set of questions.
                    intent.putExtra ("type",type);
                    startActivity (intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size ();
        }

        /**
         * Only question and qn are looked up; the other fields stay null, so binding must not
         * touch them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView question,view_ans,view_details;
            RadioButton option1,option2,option3,option4;
            TextView qn,submit;
            JustifiedTextView ans;
            public ViewHolder(View itemView) {
                super (itemView);
                question=(TextView)itemView.findViewById (R.id.t1) ;
                qn=(TextView)itemView.findViewById (R.id.t);



            }
        }
    }

    /**
     * Opens GrammarWiseGk and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // Does not call super, so the default back behaviour is skipped. finish runs after
        // startActivity so this screen is removed from the back stack.
        startActivity (new Intent (getApplicationContext (),GrammarWiseGk.class));
        overridePendingTransition (R.anim.rightin, R.anim.slideleft);
        finish ();
    }
}
