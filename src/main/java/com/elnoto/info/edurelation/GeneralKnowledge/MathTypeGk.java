/*
 * Lists mathematics GK questions of one category fetched from the server, and opens
 * MathQuestionPreNext for a tapped question with both its id and the category. The category comes
 * from the "type" intent extra, which fetch_bank reads into the type field; the POST parameter and
 * the adapter's tap handler both use that field. onCreate sets up the custom action bar, a drawer
 * link to MathemeticGk, the empty list and a banner ad, then calls fetch_bank last. A successful
 * reply is parsed into GKBean objects before the layout manager and AdapterClass are attached; any
 * failure hides the progress dialog and shows a toast.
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
import com.elnoto.info.edurelation.GkQuestionDesc.MathQuestionPreNext;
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

public class MathTypeGk extends AppCompatActivity {
    ActionBar actionBar;

    List<GKBean> listdata ;
    RecyclerView recyclerView;
    AdapterClass adapterClass;
    /**
     * Stays null unless the starting intent carries a "type" extra. getParams reads it when the
     * request is built, and the row listener reads it when a row is tapped.
     */
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_type_gk);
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
                // The drawer and the back key both lead to MathemeticGk, not GK; only the back key
                // also finishes this activity.
                startActivity(new Intent(getApplicationContext(), MathemeticGk.class));
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });



        // Must exist before fetch_bank runs, because its response listener appends to it.
        listdata = new ArrayList<GKBean>();
        recyclerView = (RecyclerView) findViewById(R.id.recy);


        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        madView.loadAd(adRequest);

        // Called after the ad request, so the progress dialog opens last; the reply fills the list
        // asynchronously.
        fetch_bank();

    }

    public void fetch_bank() {

        Intent intent=getIntent();
        // A missing extra leaves type unchanged, which is null on first launch, and getParams then
        // puts that value in the map.
        if (intent.getStringExtra("type")!=null){
            type=intent.getStringExtra("type");
            Log.d("type",type);
        }
        // Closed by whichever listener runs; the catch path closes it too.
        Utility.showProgressDialog(this, "Your hostel Loading");
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.gk-quiz.example/App/mathematics_GK.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);
                        try {
                            // A body that is not a JSON object, or one without a "result" array,
                            // throws here or on the next line and ends in the "Data not found!"
                            // toast.
                            JSONObject  jsonObject = new JSONObject(response);

                            JSONArray jsonArray=jsonObject.getJSONArray("result");
                            for(int i=0;i<jsonArray.length();i++) {
                                JSONObject object=jsonArray.getJSONObject(i);
                                GKBean cd = new GKBean();
                                // optString yields an empty string for absent keys, so rows with
                                // missing fields still appear with blanks; the answer key is
                                // matched literally as "right answare".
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
                            // The layout manager and adapter are attached only after the whole
                            // array is parsed. A failure midway keeps the beans already added in
                            // listdata but attaches no adapter.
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
                        // Any VolleyError, not only a timeout, ends here with the same message.
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // The category from the intent is the only field sent, form-encoded in the POST
                // body.
                map.put("mathematics",type);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // Same 100000 ms timeout with one retry, about 200 s worst case; it applies because it is
        // set before the request is queued.
        request.setRetryPolicy( new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(request);
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MathemeticGk.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();

    }

    /**
     * Shares the activity's listdata instance and reads the outer type field when a row is tapped.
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


            holder.qn.setText(b.getQn());
            holder.question.setText(b.getQuestion());

            holder.question.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), MathQuestionPreNext.class);
                    // Sends the id at the captured position and the current category; type is read
                    // at tap time, not at bind time.
                    intent.putExtra("number",  listdata.get(position).getQn());
                    intent.putExtra("type",type);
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

                // Only t1 and t are looked up; the constructor sets no other field.
                question = itemView.findViewById(R.id.t1);
                qn = itemView.findViewById(R.id.t);




            }
        }
    }


}
