/*
 * Loads the quiz questions for one sport from the server and lists them, and each row opens
 * SptQuestionPreNext. The sport key arrives as the "type" intent extra; fetch_bank stores it in
 * the type field, which both the POST body in getParams and every row's click read later. A
 * progress dialog is shown before the request and hidden on the success, parse-error and
 * network-error paths. Parsed questions go into listdata, and the layout manager and AdapterClass
 * are attached only after a successful parse.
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

public class SportsTypeGk extends AppCompatActivity {
    ActionBar actionBar;
    RecyclerView recyclerView;
    AdapterClass adapterClass;
    List<GKBean> listdata;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_type_gk);
        MultiDex.install(this);
        actionBar=getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView =mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        LinearLayout linearLayout=findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Opens GK without finish(), leaving this screen on the back stack.
                Intent intent=new Intent(getApplicationContext(),GK.class);
                startActivity(intent);
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        // listdata is created here, before fetch_bank runs, so the response handler has a list to
        // append to.
        listdata = new ArrayList<>();
        recyclerView=findViewById(R.id.recy);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        fetch_bank();
    }
    public void fetch_bank() {

        final Intent intent=getIntent();
        // When the extra is absent, type keeps its prior value, which is null on a fresh instance,
        // and nothing is logged.
        if (intent.getStringExtra("type")!=null){
            type = intent.getStringExtra("type");
            Log.d("type",type);
        }

        // The dialog has to be dismissed on every completion path, so each branch below calls
        // Utility.hideProgressDialog.
        Utility.showProgressDialog(this,"Your hostel Loading");
        StringRequest request=new StringRequest(Request.Method.POST, "https://www.gkserver.example/App/sports_GK.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread, so the dialog and the
                        // RecyclerView can be touched directly here.
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);
                        try {
                            // A JSONException comes only from a body that is not a JSON object, a
                            // missing or non-array "result", or an element that is not an object;
                            // each of these lands in the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // Maps each element field by field: "id" to the question number,
                            // "heading" to the text, option1–option4, the "right answare" key to
                            // the answer, and "details". optString yields an empty string for a
                            // missing key instead of throwing.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                GKBean cd = new GKBean();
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
                            // These are attached only after the loop finishes. A failed parse
                            // therefore leaves the list without an adapter, while an empty
                            // "result" array gives an empty list rather than an error.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            adapterClass=new AdapterClass(listdata);
                            recyclerView.setAdapter(adapterClass);
                        }catch (JSONException e){
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Reached on a network failure, or when both attempts time out under the
                        // retry policy set below.
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                })
        {
            // POST body: the selected sport
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map holds a single entry, "sports" mapped to the type field as it stands
                // when Volley builds the body.
                Map<String, String> params = new HashMap<String, String>();
                params.put("sports", type);

                return params;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // Set before add, so the 100000 ms timeout with one retry applies to the first attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        // With backoff multiplier 1.0, each retry's timeout grows by its own length: 100000 ms for
        // the first attempt and 200000 ms for the single retry. The error listener can thus fire
        // only after about 300000 ms of waiting.
        requestQueue.add(request);

    }
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),GK.class);
        startActivity(intent);
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }
    /**
     * Shows the question number and heading for each row of the parsed list, which it receives by
     * reference from the response handler.
     */
    private class AdapterClass extends RecyclerView.Adapter<AdapterClass.ViewHolder> {
        List<GKBean> listdata;
        Context decorWorldActvity;

        public AdapterClass(List<GKBean> listdata) {
            this.listdata = listdata;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView submit;
            TextView question;
            TextView qn;
            RadioButton option1;
            RadioButton option2;
            RadioButton option3;
            RadioButton option4;
            TextView view_details;
            TextView view_ans;
            JustifiedTextView ans;


            public ViewHolder(View itemView) {
                super(itemView);
                question = (TextView)itemView.findViewById(R.id.t1);
                qn = (TextView)itemView.findViewById(R.id.t);
            }
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated from question_list with attachToRoot false so that RecyclerView
            // attaches it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list,parent,false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final GKBean b = listdata.get(position);
            holder.qn.setText(b.getQn());
            holder.question.setText(b.getQuestion());
            // Only the heading text is clickable, and the listener reads listdata at the bound
            // position when it is tapped.
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getApplicationContext(), SptQuestionPreNext.class);
                    // The tapped question's "id" value travels as "number", together with the
                    // sport key that produced this list as "type".
                    intent.putExtra("number",listdata.get(position).getQn());
                    intent.putExtra("type",type);

                    startActivity(intent);
                }
            });


        }

        @Override
        public int getItemCount() {
            // Equals the number of parsed entries, and is zero when "result" is empty.
            return listdata.size();
        }
    }
}
