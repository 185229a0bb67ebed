/*
 * Shows the signed-in user's past exam results: on create it posts the stored username as "email"
 * to a results endpoint, parses the JSON "result" array into BeanMyTest rows and hands them to a
 * vertical RecyclerView. The progress dialog shown before the request is hidden on success, on a
 * JSON error and on a network error. The adapter is created only after the parsing loop, so a JSON
 * error leaves the RecyclerView without an adapter. A tap on the R.id.drower view opens
 * OnlineExamActivity.
 */
package com.elnoto.info.edurelation.OtherActivity;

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
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.elnoto.info.edurelation.Model.BeanMyTest;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.PreferenceNew;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTestList extends AppCompatActivity {

    ActionBar actionBar;

    RecyclerView recycler;
    /**
     * Shared with the adapter; data() appends to it without clearing it first, so each run adds
     * its rows after any already present.
     */
    List<BeanMyTest> list = new ArrayList<>();
    CustomAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test_list);

        actionBar = getActionBar();
        MultiDex.install(this);


        // Replaces the support action bar's icon and title with the R.layout.action_myresult view;
        // the custom view appears only once show-custom is enabled.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.action_myresult, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), OnlineExamActivity.class));
                // Called right after startActivity so the slide animation applies to the switch to
                // OnlineExamActivity.
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });

        recycler = (RecyclerView) findViewById(R.id.recy);
        data();
    }

    /**
     * Fetches results for the stored username and builds the list. The request runs on Volley's
     * queue, while its listeners run on the main thread, so they can update views directly.
     */
    void data() {

        // Final so the anonymous request below can read it in getParams.
        final String email = PreferenceNew.getInstance(getApplicationContext()).getUsername();


        Utility.showProgressDialog(this, "Loading...");

        // POST whose form fields come from getParams; the response body is passed to onResponse as
        // a String.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/App/result_show.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.hideProgressDialog();

                Log.d("Special_List", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "result" key or a malformed body throws JSONException into the
                    // catch below; rows parsed before the error stay in list, but no adapter is
                    // set.
                    JSONArray jArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject data = jArray.getJSONObject(i);
                        BeanMyTest cd = new BeanMyTest();
                        cd.setName(data.optString("name"));
                        String name = data.optString("name");
                        cd.setExam_name(data.optString("exam name"));
                        cd.setCorrect(data.optString("right"));
                        String right = data.optString("right");
                        // optString returns an empty string for a missing key, so an absent or
                        // empty count shows as 0, e.g. {"right":""} stores Correct as "0".
                        if (right.isEmpty()) {
                            cd.setCorrect("0");
                        }
                        cd.setIncorrect(data.optString("wrong"));
                        String wrong = data.optString("wrong");
                        if (wrong.isEmpty()) {
                            cd.setIncorrect("0");
                        }
                        // Total is a fixed "50", not read from the response.
                        cd.setTotal("50");
                        // The "date" value goes into the unattempted field, which the row shows in
                        // tt6.
                        cd.setUnattempted(data.optString("date"));
                        // A percent sign is added even when the key is absent, e.g. 72 becomes
                        // "72%" and a missing value becomes "%".
                        String percent = data.optString("percentage") + "%";
                        cd.setPercentage(percent);
                        cd.setGrade(data.optString("result"));
                        list.add(cd);
                        // An entry with an empty name is not listed; the rows before and after it
                        // stay.
                        if (name.isEmpty()) {
                            list.remove(cd);
                        }
                    }

                    // Layout manager and adapter are set once the whole array is parsed, so all
                    // rows appear together.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                    recycler.setLayoutManager(layoutManager);
                    customAdapter = new CustomAdapter(getApplicationContext(), list);
                    recycler.setAdapter(customAdapter);


                } catch (JSONException je) {

                    Utility.hideProgressDialog();
                    MyToast3.show(getApplicationContext(), "Data not found!", false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("email", email);

                return hashMap;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // One retry with backoff multiplier 1.0; Volley adds timeout times multiplier to the
        // timeout before retrying, so the second attempt may wait 200000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));     //100000 = 100 Sec;
        requestQueue.add(stringRequest);

    }

    /**
     * Binds each BeanMyTest into an R.layout.my_result row: name, exam name, total, correct,
     * incorrect, the date value, percentage and grade.
     */
    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder1> {
        Context applicationContext;
        List<BeanMyTest> list;

        public CustomAdapter(Context applicationContext, List<BeanMyTest> items) {
            this.applicationContext = applicationContext;
            list = items;
        }

        @NonNull
        @Override
        public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_result, viewGroup, false);
            ViewHolder1 viewHolder1 = new ViewHolder1(view);
            return viewHolder1;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder1 viewHolder1, int i) {
            final BeanMyTest cd1 = list.get(i);
            viewHolder1.tt1.setText(cd1.getName());
            viewHolder1.tt2.setText(cd1.getExam_name());
            viewHolder1.tt3.setText(cd1.getTotal());
            viewHolder1.tt4.setText(cd1.getCorrect());
            viewHolder1.tt5.setText(cd1.getIncorrect());
            viewHolder1.tt6.setText(cd1.getUnattempted());
            viewHolder1.tt7.setText(cd1.getPercentage());
            viewHolder1.tt8.setText(cd1.getGrade());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder {
            TextView tt1, tt2, tt3, tt4, tt5, tt6, tt7, tt8;

            public ViewHolder1(@NonNull View itemView) {
                super(itemView);
                tt1 = (TextView) itemView.findViewById(R.id.t1);
                tt2 = (TextView) itemView.findViewById(R.id.t2);
                tt3 = (TextView) itemView.findViewById(R.id.t3);
                tt4 = (TextView) itemView.findViewById(R.id.t4);
                tt5 = (TextView) itemView.findViewById(R.id.t5);
                // tt6 is bound to R.id.t0, not t6; it shows the unattempted field, which holds the
                // date.
                tt6 = (TextView) itemView.findViewById(R.id.t0);
                tt7 = (TextView) itemView.findViewById(R.id.t7);
                tt8 = (TextView) itemView.findViewById(R.id.t8);
            }

        }
    }
}
