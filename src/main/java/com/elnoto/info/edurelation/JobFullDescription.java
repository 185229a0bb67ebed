/*
 * Shows one job posting loaded from the server and lets the user step to the next or previous
 * posting. On create it posts the "id" and "sid" intent extras to the job-info endpoint through
 * Volley and fills the text views, image and link section from the "result" array, keeping the
 * posting's type in a field. The next and previous buttons post the current sid and type to their
 * own endpoints. For a returned entry they start a fresh instance of this screen with the new id
 * and sid, then finish this one. A native ad loads alongside, and both the header and back lead to
 * the job list.
 */
package com.elnoto.info.edurelation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.uncopt.android.widget.text.justify.JustifiedTextView;
import com.elnoto.info.edurelation.HomeActivity.Govt_Job;
import com.elnoto.info.edurelation.Model.BeanPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobFullDescription extends AppCompatActivity {
    ImageView imageView;
    TextView textView,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9,textView10;
    JustifiedTextView textView1;
    /**
     * Job id taken from the "id" extra and sent with the job-info request; stays null when the
     * extra is absent.
     */
    String id;
    String url;
    /**
     * sid holds the intent's sid for the job-info request, and the next handler overwrites it with
     * the sid of the job it opens; currentSid is re-read from the intent on each button click and
     * is what those requests send.
     */
    String number,sid,currentSid,nextid ;
    /**
     * Compared with openedSid to decide whether the previous button is shown.
     */
    String firstSid="1";
    /**
     * type is set from the loaded job's "type" field, or from a "type" extra when a button is
     * clicked, and is sent as "0" when still null or empty.
     */
    String openedSid,type;
    ActionBar actionBar;
    LinearLayout linear;
    AppCompatButton nxt,pre;


    List<BeanPost> list = new ArrayList<>();

    @SuppressLint("WrongViewCast")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_full_description);
        actionBar= getActionBar();
        MultiDex.install(this);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_jobdes, null);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        Intent intent = getIntent();
        // The null check leaves openedSid null when there is no sid extra; Objects.equals below is
        // null-safe, so that case counts as not the first job and the previous button stays
        // visible.
        if (intent.getStringExtra("sid") != null) {
            openedSid = intent.getStringExtra("sid");
            Log.d("pre sid", openedSid);
        }

        // Initializes the ads SDK with the app id before the native ad request below is built.
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdLoader adLoader=new AdLoader.Builder(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template starts hidden and is made visible only once an ad arrives,
                        // so no empty ad space shows when loading fails.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();

        // Loading is asynchronous; the listener above runs only if an ad is returned.
        adLoader.loadAd(new AdRequest.Builder().build());

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drower);
        // Tapping the custom header area opens the job list with a slide animation.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Govt_Job.class));
                // Must follow startActivity directly so the custom enter and exit animations
                // replace the default transition.
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);

            }
        });
        nxt=(AppCompatButton)findViewById(R.id.next);
        pre=(AppCompatButton)findViewById(R.id.pre);

        // The first job has no previous one
        if (Objects.equals(firstSid, openedSid)) {
            pre.setVisibility(View.GONE);
        }
        else
        {
            pre.setVisibility(View.VISIBLE);
        }
        linear = (LinearLayout) findViewById(R.id.ll1);
        // The request is only queued here; Volley delivers its response on the main thread after
        // onCreate returns, so the views assigned below are set before the response fills them.
        fetch_job_des();

        textView=(TextView)findViewById(R.id.t1);
        textView1=(JustifiedTextView) findViewById(R.id.t2);
        textView3=(TextView) findViewById(R.id.t3);
        textView4=(TextView) findViewById(R.id.t4);
        textView5=(TextView) findViewById(R.id.t5);
        textView6=(TextView) findViewById(R.id.t6);
        textView7=(TextView) findViewById(R.id.t7);
        textView8=(TextView) findViewById(R.id.t8);
        textView9=(TextView) findViewById(R.id.t9);
        textView10=(TextView) findViewById(R.id.t10);
        imageView=(ImageView)findViewById(R.id.im);

        // Lets the user select and copy the job details; textView10 is left out because it acts as
        // a link.
        textView.setTextIsSelectable(true);
        textView1.setTextIsSelectable(true);
        textView3.setTextIsSelectable(true);
        textView4.setTextIsSelectable(true);
        textView5.setTextIsSelectable(true);
        textView6.setTextIsSelectable(true);
        textView7.setTextIsSelectable(true);
        textView8.setTextIsSelectable(true);
        textView9.setTextIsSelectable(true);



        // Opens the link of the loaded job in an external app through ACTION_VIEW; url is only set
        // once the job-info response has arrived.
        textView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sid and type are read from this screen's intent on each click, not from the
                // loaded job, so a "type" extra overrides the type the job-info response stored.
                Intent intent = getIntent();

                if (intent.getStringExtra("type") != null) {
                    type = intent.getStringExtra("type");
                    Log.d("per type", type);
                }
                if (intent.getStringExtra("sid") != null) {
                    currentSid = intent.getStringExtra("sid");
                    Log.d("pre sid", currentSid);
                }

                // The dialog stays up until the response or error listener hides it.
                Utility.showProgressDialog(JobFullDescription.this, "Your hostel Loading");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.jobsite.example/App/next_job.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);

                        try {
                            // A reply that is not JSON or has no "result" array throws
                            // JSONException, which the catch below treats as the end of the list.
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                nextid = object.optString("id");
                                sid = object.optString("sid");
                                Log.d("next id",nextid);
                                Log.d("next sid",sid);
                                // Starts a new instance of this screen carrying only id and sid,
                                // so the new screen takes its type from its own job-info response.
                                startActivity(new Intent(getApplicationContext(), JobFullDescription.class).putExtra("id", nextid).putExtra("sid", sid));
                                // Finishing replaces this screen instead of stacking one screen
                                // per step on the back stack.
                                finish();

                            }

                        } catch (JSONException e) {
                            // Reached when the reply carries no "result" array; the next button is
                            // hidden so the user cannot ask again past the last job.
                            Utility.hideProgressDialog();

                            MyToast3.show(getApplicationContext(), "No More Jobs Available!", false);
                            nxt.setVisibility(View.GONE);

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Runs on network failure or timeout after the retry below; only a toast
                        // is shown and the buttons stay as they are.
                        error.printStackTrace();
                        Utility.hideProgressDialog();

                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }

                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Runs when Volley sends the request, after the click. A missing or empty
                        // type is sent as "0".
                        if (type == null || type.isEmpty()) {
                            type = "0";
                        }
                        Map<String, String> params = new HashMap<>();
                        // Sends the sid read at click time, the position the server steps forward
                        // from.
                        params.put("sid", currentSid);
                        params.put("type", type);

                        return params;
                    }

                };

                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                // Timeout 100000 ms with one retry and multiplier 1.0: the first attempt waits 100
                // s, Volley then adds 100000 × 1.0, so the retry waits 200 s before the error
                // listener runs.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);

            }
        });
        // Mirrors the next handler against the previous-job endpoint, except that a reply without
        // "result" only shows a toast and leaves the button visible.
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                if (intent.getStringExtra("type") != null) {
                    type = intent.getStringExtra("type");
                    Log.d("per type", type);
                }
                if (intent.getStringExtra("sid") != null) {
                    currentSid = intent.getStringExtra("sid");
                    Log.d("pre sid", currentSid);
                }
                Utility.showProgressDialog(JobFullDescription.this, "Your hostel Loading");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.jobsite.example/App/prev_job.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray jsonArray = jsonObject1.getJSONArray("result");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);

                                // Kept in locals, unlike the next handler, which writes nextid and
                                // sid to the fields.
                                String previousId = object.optString("id");
                                String previousSid = object.optString("sid");

                                Log.d("next id",previousId);
                                Log.d("next sid",previousSid);
                                startActivity(new Intent(getApplicationContext(), JobFullDescription.class).putExtra("id", previousId).putExtra("sid", previousSid));
                                finish();

                            }

                        } catch (JSONException e) {
                            Utility.hideProgressDialog();

                            MyToast3.show(getApplicationContext(), "Data not found!", false);

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utility.hideProgressDialog();

                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }

                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // Same default as the next request: an unset or empty type goes out as
                        // "0".
                        if (type == null || type.isEmpty()) {
                            type = "0";
                        }
                        params.put("sid", currentSid);
                        params.put("type", type);


                        return params;
                    }

                };

                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);

            }
        });


    }


    /**
     * Reads id and sid from the intent, posts them to the job-info endpoint, and on success fills
     * every detail view from each entry of "result", so with several entries the last one is what
     * stays on screen.
     */
    public void fetch_job_des()
    {
        Intent intent = getIntent();
        if (intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id");
            Log.d("id", id);
        }
        if (intent.getStringExtra("sid") != null) {
            sid = intent.getStringExtra("sid");
            Log.d("sid", sid);
        }
        // Shown here and hidden by the response, error or parse-failure path.
        Utility.showProgressDialog(this, "Your hostel Loading");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.jobsite.example/App/jobs_info.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.hideProgressDialog();
                Log.d("Special_List", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A reply without a "result" array goes to the catch and shows "Data not
                    // found!"; an empty array leaves the views unchanged.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        // Glide loads the image off the main thread and sets it on imageView when
                        // done; the application context ties the load to the app rather than to
                        // this screen.
                        Glide.with(getApplicationContext())
                                .load(object.optString("image"))
                                .into(imageView);

                        textView.setText(object.optString("heading"));
                        textView1.setText(object.optString("content"));
                        textView3.setText(object.optString("name"));
                        textView4.setText(object.optString("npost"));
                        // The server key contains a space, so it must be written exactly as "last
                        // date".
                        textView5.setText(object.optString("last date"));
                        textView6.setText(object.optString("pscale"));
                        textView7.setText(object.optString("eligibility"));
                        textView8.setText(object.optString("age"));
                        textView9.setText(object.optString("how"));
                        // Stored so the next and previous requests can send the type of the job on
                        // screen when the intent has no "type" extra.
                        type = object.optString("type");
                        Log.d("tybsdbs",type);
                        // optString returns "" for a missing key, so url is never null here and
                        // the empty check below decides the link section.
                        url = object.optString("link");

                        // The link section is shown only when a link exists
                        if (!url.isEmpty()) {
                            linear.setVisibility(View.VISIBLE);
                        } else {
                            linear.setVisibility(View.GONE);

                        }
                    }

                } catch (JSONException e) {
                    // Parse failures show a toast and hide the dialog; the views keep their layout
                    // defaults.
                    MyToast3.show(JobFullDescription.this, "Data not found!", false);
                    Utility.hideProgressDialog();


                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.hideProgressDialog();
                error.printStackTrace();
                MyToast3.show(JobFullDescription.this, "Connection time out error !!!", false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // Values are read when Volley sends the request, after the intent checks above
                // have run.
                param.put("id", id);
                param.put("sid", sid);


                return param;
            }



        };

        RequestQueue requestQueue = Utility.requestQueue(this);
        // Same policy as the button requests: 100 s first timeout, one retry at 200 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }
    /**
     * Opens the job list and finishes this screen.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(),Govt_Job.class));
        // Finishing keeps this screen from staying under the job list just opened.
        finish();

    }
}
