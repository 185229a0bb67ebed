/*
 * Fetches the posts of one type with a single POST request when the screen opens, and lists them.
 * onCreate sets up the action bar and the list and then calls fetch_jobs. When the response
 * arrives, its listener fills listdata and only then installs the layout manager and an
 * AdapterClass over that same list. The adapter reads listdata for every row and every click.
 * Subclass instance initializers run after this class's field initializer, so their type replaces
 * "job" before onCreate runs; the server and JobFullDescription then receive the same value.
 */
package com.elnoto.info.edurelation.HomeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.elnoto.info.edurelation.JobFullDescription;
import com.elnoto.info.edurelation.Model.BeanPost;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;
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
 * Lists the posts of one type fetched from the server; tapping a heading opens
 * JobFullDescription with that post's id, sid and type.
 */
public class Govt_Job extends AppCompatActivity {
    /**
     * Only the response listener appends to this list, and nothing clears it, so a second fetch
     * would add its rows after the first.
     */
    List<BeanPost> listdata;
    RecyclerView recyclerView;
    /**
     * Created only after a response parses; until then the RecyclerView has neither an adapter nor
     * a layout manager.
     */
    AdapterClass adapterClass;

    /**
     * Sent as the "type" POST parameter. AdmitCard, Result, PdfActivity and Videotutorial are this
     * list with their own type.
     */
    String type = "job";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_question_list);
        MultiDex.install(this);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflated with a null parent, so the layout's root params are not applied; the action bar
        // supplies its own.
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_jobdes, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // Tapping this view takes the same path as the system back button, then sets the
        // transition again.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });

        // Must exist before fetch_jobs, because the response listener appends to it.
        listdata = new ArrayList<BeanPost>();
        recyclerView = (RecyclerView) findViewById(R.id.recy);
        // The request runs asynchronously, so the list stays empty until the response arrives.
        fetch_jobs();

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView madView = (AdView) findViewById(R.id.adView);
        madView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the shared progress dialog and posts the current type. A body such as
     * {"result":[{"id":"7","sid":"2","heading":"X"}]} yields one row showing 2 and X; tapping it
     * sends id 7 and sid 2.
     */
    public void fetch_jobs() {
        Utility.showProgressDialog(this, "Your hostel Loading");
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.jobsite.example/App/jobs.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Hidden first so the dialog closes whether or not parsing succeeds.
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        try {
                            // If the body is not JSON or has no "result" array, a JSONException
                            // leads to the toast below and no adapter is set.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                BeanPost bean = new BeanPost();
                                // optString gives "" for a missing key, so an entry without a
                                // field still makes a row, just with empty text.
                                bean.setId(object.optString("id"));
                                bean.setSid(object.optString("sid"));
                                bean.setHeading(object.optString("heading"));
                                listdata.add(bean);
                            }
                            // Set after the loop so the adapter starts with every parsed row.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            adapterClass = new AdapterClass(listdata);
                            recyclerView.setAdapter(adapterClass);
                        } catch (JSONException e) {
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
                // Volley calls getParams when it builds the body, so the type current at that
                // moment is sent.
                Map<String, String> map = new HashMap<String, String>();
                map.put("type", type);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // The first try waits up to 100000 ms. One retry follows, and the 1.0 multiplier adds the
        // current timeout to itself, giving the retry 200000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity anew rather than returning to whichever screen opened this one.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        finish();
    }

    /**
     * Binds each BeanPost to a question_list row, with sid in R.id.t and heading in R.id.t1.
     */
    private class AdapterClass extends RecyclerView.Adapter<AdapterClass.ViewHolder> {
        List<BeanPost> listdata;

        public AdapterClass(List<BeanPost> listdata) {
            this.listdata = listdata;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            BeanPost b = listdata.get(position);
            holder.sid.setText(b.getSid());
            holder.heading.setText(b.getHeading());
            // Only the heading responds to taps. The listener keeps the bind-time position and
            // rereads listdata on click, and type comes from the enclosing activity, so each
            // subclass forwards its own type.
            holder.heading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), JobFullDescription.class);
                    intent.putExtra("id", listdata.get(position).getId());
                    intent.putExtra("sid", listdata.get(position).getSid());
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listdata.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView heading, sid;

            public ViewHolder(View itemView) {
                super(itemView);
                heading = itemView.findViewById(R.id.t1);
                sid = itemView.findViewById(R.id.t);
            }
        }
    }
}
