/*
 * Fetches one year's general-knowledge questions from a server and lists them; tapping a question
 * opens QuestionDescNew for it. onCreate sets up the custom action bar and banner, creates
 * listdata, and then calls fetch_bank. fetch_bank reads the "type" extra into the type field and
 * posts it with Volley. It shows a progress dialog that each callback hides. On success the JSON
 * is parsed into GKBean rows and the list view is built. The type field is shared: getParams sends
 * it, and each row's click handler forwards it.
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
import com.elnoto.info.edurelation.GkQuestionDesc.QuestionDescNew;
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

public class YearlyGk extends AppCompatActivity {
    ActionBar actionBar;
    RecyclerView recyclerView;
    List<GKBean> listdata;
    /**
     * Holds the year string received from YearWiseGk. Both the request body and the detail
     * screen's extra read this field.
     */
    String type;
    AdapterClass adapterClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yearly_gk);
        MultiDex.install(this);
        actionBar =getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Tapping the custom bar's drower layout goes back to the year grid without finishing this
        // activity.
        LinearLayout linearLayout=(LinearLayout)findViewById( R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),YearWiseGk.class));
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
            }
        });
        // Must exist before fetch_bank runs, because onResponse appends to it.
        listdata=new ArrayList<>();
        recyclerView=(RecyclerView)findViewById(R.id.recy);
        MobileAds.initialize(getApplicationContext(),"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        AdView madView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        fetch_bank();
    }
    /**
     * Sends one POST request and returns at once; the list is filled later on the response
     * callback. Calling it again appends the new rows to the existing ones in listdata.
     */
    public void fetch_bank() {
        Intent intent=getIntent();
        // Without the extra, type keeps its current value, which is null on a fresh activity.
        if(intent.getStringExtra("type")!=null){
            type=intent.getStringExtra("type");
            Log.d("type",type);
        }
        Utility.showProgressDialog(YearlyGk.this, "Your hostel Loading");

        StringRequest request = new StringRequest(Request.Method.POST, "https://www.quizsite.example/App/year_GK.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is hidden before parsing, so it closes even when parsing later fails.
                Utility.hideProgressDialog();
                Log.d("Special_List",response);
                try {

                    // Expects an object with a "result" array. For example,
                    // {"result":[{"id":"7","heading":"Q"}]} yields one GKBean with qn "7" and
                    // question "Q". A missing "result" key throws JSONException and shows the
                    // "Data not found!" toast.
                    JSONObject results = new JSONObject(response);
                    JSONArray array = results.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        GKBean cd = new GKBean();
                        // optString returns an empty string for a missing key, so an absent field
                        // gives a blank value instead of an exception.
                        cd.setQn(object.optString("id"));

                        cd.setQuestion(object.optString("heading"));
                        cd.setOp1(object.optString("option1"));
                        cd.setOp2(object.optString("option2"));
                        cd.setOp3(object.optString("option3"));
                        cd.setOp4(object.optString("option4"));
                        // The answer is read from the key "right answare", spelled exactly as the
                        // server response must contain it.
                        cd.setAnswer(object.optString("right answare"));
                        cd.setDetails(object.optString("details"));

                        listdata.add(cd);
                    }
                    // The layout manager and adapter are attached only after a full parse, so
                    // nothing is listed until then. If a row fails partway through, the rows
                    // parsed before it stay in listdata but no adapter is set.
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    adapterClass=new AdapterClass(listdata);
                    recyclerView.setAdapter(adapterClass);
                } catch (JSONException ex) {
                    Utility.hideProgressDialog();
                    MyToast3.show(getApplicationContext(),"Data not found!",false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(),"Connection time out error !!!",false);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<String,String>();
                map.put("gk",type);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // Each attempt waits up to 100000 ms, which is 100 seconds, before Volley retries. The
        // retry count and backoff use Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        requestQueue.add(request);
    }
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), YearWiseGk.class));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();
    }
    /**
     * Lists the parsed questions. It keeps the list reference it is given, which is the activity's
     * listdata.
     */
    private class AdapterClass  extends RecyclerView.Adapter<AdapterClass.ViewHolder> {
        List<GKBean> listdata;
        Context decorWorldActvity;

        public AdapterClass(List<GKBean>listdata) {
            this.listdata=listdata;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Each row shows the question number and heading; the options and answer in GKBean are
            // not shown here.
            final GKBean b=listdata.get(position);
            holder.qn.setText(b.getQn());
            holder.question.setText(b.getQuestion());
            holder.question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the server id as "number" and the year as "type".
                    // Together these identify the question.
                    Intent intent=new Intent(getApplicationContext(), QuestionDescNew.class);
                    intent.putExtra("number",listdata.get(position).getQn());

                    intent.putExtra("type",type);

                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        /**
         * Finds t1 as the question heading and t as its number; these are the only views that
         * onBindViewHolder sets.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView question,submit,view_ans,view_details;
            JustifiedTextView ans;
            RadioButton option1,option2,option3,option4;
            TextView qn;

            public ViewHolder(View itemView) {
                super(itemView);

                this.question=(TextView)itemView.findViewById(R.id.t1);
                this.qn=(TextView)itemView.findViewById(R.id.t);

            }
        }
    }
}
