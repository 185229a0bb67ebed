/*
 * Shows one multiple-choice question loaded from a server by the id and type passed in the
 * launching intent, marks the user's pick right or wrong, and moves to neighbouring questions by
 * starting a fresh copy of itself. onCreate queues the load through fetch_latest, then finds the
 * views and wires the listeners. The load response fills the question, the four options, the
 * answer and the first and last ids, and those ids decide which navigation buttons show. The next
 * and previous buttons post the same id and type to other endpoints and replace this screen with
 * one opened on the returned id. Share, copy and screenshot act on what is on screen, and back or
 * the drawer go to the SptGK list with the same type.
 */
package com.elnoto.info.edurelation.GkQuestionDesc;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.elnoto.info.edurelation.GeneralKnowledge.SptGK;
import com.elnoto.info.edurelation.MyToast3;
import com.elnoto.info.edurelation.NativeTemplateStyle;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.RPResultListener;
import com.elnoto.info.edurelation.RuntimePermissionUtil;
import com.elnoto.info.edurelation.ScreenShott;
import com.elnoto.info.edurelation.TemplateView;
import com.elnoto.info.edurelation.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are filled in three stages: intent extras (number, type), view lookups in onCreate,
 * and the load response (answer, currentId, firstid, last).
 */
public class SptQuestionPreNext extends AppCompatActivity {
    RadioGroup radioGroup;
    RadioButton radioButton1,radioButton2,radioButton3,radioButton4;
    LinearLayout cardView1,cardView2,cardView3,cardView4;
    TextView textView1,textView2,textView3,textView4,question,view_answer;
    TextView qn;
    LinearLayout layout_copy,layout_share,layout_screenshot;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    /**
     * number and type come from the launching intent and go out with every request; answer,
     * currentId, firstid and last are set by the load response; nextid holds the id from the
     * latest next or previous response.
     */
    String answer,number,firstid,last,type,currentId,nextid;
    LinearLayout explanation;
    TextView description,title;
    ActionBar actionBar;
    Button pre,nxt;
    RelativeLayout rell;
    /**
     * The clipboard service is looked up once in onCreate and reused by the copy handler.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * The latest screen capture; the screenshot click handler fills it, and both saveScreenshot
     * calls read it, the direct one and the one from the permission callback.
     */
    private Bitmap bitmap;
    TextView copy,bb,share,screenshot;
    ImageView imageView;


    /**
     * The single permission requested with request code 100; onRequestPermissionsResult matches on
     * that same code.
     */
    private static final String[] requestWritePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spt_question_pre_next);
        MultiDex.install(this);
        // Only queues the request. With Volley's usual delivery the response runs on the main
        // thread, and the main thread is busy until onCreate returns, so the views the response
        // fills are already found below by then.
        fetch_latest();
        actionBar=getActionBar();
        // Home and title are turned off so the inflated action_quiz view is the bar's only
        // content.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        imageView=(ImageView)findViewById(R.id.iv_saved) ;
        radioButton1=(RadioButton)findViewById(R.id.radioButton1);
        radioButton2=(RadioButton)findViewById(R.id.radioButton2);
        radioButton3=(RadioButton)findViewById(R.id.radioButton3);
        radioButton4=(RadioButton)findViewById(R.id.radioButton4);
        cardView1=(LinearLayout) findViewById(R.id.card1);
        cardView2=(LinearLayout) findViewById(R.id.card2);
        cardView3=(LinearLayout) findViewById(R.id.card3);
        cardView4=(LinearLayout) findViewById(R.id.card4);
        linearLayout1=(LinearLayout)findViewById(R.id.layout1);
        linearLayout2=(LinearLayout) findViewById(R.id.layout2);
        linearLayout3=(LinearLayout) findViewById(R.id.layout3);
        linearLayout4=(LinearLayout) findViewById(R.id.layout4);
        bb=(TextView)findViewById(R.id.backk);
        rell=(RelativeLayout)findViewById(R.id.lllout);
        textView1=(TextView) findViewById(R.id.text1);
        textView2=(TextView) findViewById(R.id.text2);
        textView3=(TextView) findViewById(R.id.text3);
        textView4=(TextView) findViewById(R.id.text4);
        view_answer=(TextView)findViewById(R.id.view_answer);
        description=(TextView)findViewById(R.id.description);
        qn=(TextView)findViewById(R.id.qn);
        title=(TextView)findViewById(R.id.title);
        layout_copy=(LinearLayout)findViewById(R.id.lay_copy);
        layout_share=(LinearLayout)findViewById(R.id.lay_share);
        layout_screenshot=(LinearLayout)findViewById(R.id.lay_screenshot);
        pre=(Button)findViewById(R.id.pre);
        nxt=(Button)findViewById(R.id.nxt);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        question=(TextView)findViewById(R.id.question);
        explanation=(LinearLayout)findViewById(R.id.layout_explanation);
        // The SDK is initialised before the loader is built so that the native ad request can be
        // served.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // The template view is shown only when an ad arrives. There is no failure listener, so if
        // no ad loads the template keeps the visibility set in the layout.
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        LinearLayout drower=(LinearLayout)findViewById(R.id.drower);
        drower.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
                // Passes type so the list opens on the same category; unlike onBackPressed, this
                // screen is not finished and stays in the back stack.
                startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
            }
        });


        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qn =question.getText().toString();
                String op1 = radioButton1.getText().toString();
                String op2 = radioButton2.getText().toString();
                String op3 = radioButton3.getText().toString();
                String op4 = radioButton4.getText().toString();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSub = "Quiz Portal";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                // For question "Q" with options A, B, C, D this gives "Q. Q", then "(a) A" to "(d)
                // D" on separate lines, then the footer line; the next line adds the install link.
                String shareBody = "Q. " + qn +"\n(a) "+op1+"\n(b) "+op2+"\n(c) "+op3+"\n(d) "+op4+"\n" +"For more download app";
                shareBody=shareBody+"\nhttps://www.quiz-portal.example/install-app.php\n";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qn =question.getText().toString();
                String op1 = radioButton1.getText().toString();
                String op2 = radioButton2.getText().toString();
                String op3 = radioButton3.getText().toString();
                String op4 = radioButton4.getText().toString();
                String shareBody = "Q. " + qn +"\n(a) "+op1+"\n(b) "+op2+"\n(c) "+op3+"\n(d) "+op4+"\n" +"For more download app";
                shareBody=shareBody+"\nhttps://www.quiz-portal.example/install-app.php\n";
                // The copied text is built exactly as in the share handler, under the clip label
                // "text".
                myClip = ClipData.newPlainText("text", shareBody);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });

        layout_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous, and the capture and save below run at
                // once either way. If permission is granted later, the callback saves the same
                // stored bitmap again.
                RuntimePermissionUtil.requestPermission(SptQuestionPreNext.this,
                        requestWritePermission, 100);

                // The preview overlay is made visible after the capture, so it is not drawn into
                // the bitmap.
                bitmap = ScreenShott.getInstance().takeScreenShotOfRootView(v);
                rell.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                // Reads the bitmap field assigned just above, so capture must come before this
                // call.
                saveScreenshot();

            }
        });
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the preview overlay; the bitmap field keeps the last capture.
                rell.setVisibility(View.GONE);
            }
        });
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every option listener follows the same pattern. When checked, the option text is
                // compared with answer to choose the green or the red style. When unchecked,
                // because another option in the group was picked, a wrong option is set to the red
                // style and the right one keeps its green. In every case the explanation panel is
                // shown with the right answer.
                String op1=radioButton1.getText().toString();
                if (isChecked) {
                    // Until the load response sets answer it is null, and equals(null) is false,
                    // so a pick made before the load takes the wrong style.
                    if(op1.equals(answer))
                    {
                        //right
                        linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                        cardView1.setBackgroundResource(R.drawable.roundrightcircle);
                        textView1.setTextColor(Color.WHITE);
                    }
                    else{
                        //wrong
                        linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                        cardView1.setBackgroundResource(R.drawable.roundwrongcircle);
                        textView1.setTextColor(Color.WHITE);

                    }
                }
                else if(!op1.equals(answer)){
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView1.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView1.setTextColor(Color.WHITE);

                }
                // One pick fires two callbacks, one for the newly checked option and one for the
                // option unchecked by the group, and both set the same panel text.
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);


            }
        });
        // Same logic as the first option, applied to the second option's views.
        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String op2=radioButton2.getText().toString();

                if (isChecked) {
                    if(op2.equals(answer))
                    {
                        linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                        cardView2.setBackgroundResource(R.drawable.roundrightcircle);
                        textView2.setTextColor(Color.WHITE);

                    }
                    else{
                        linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                        cardView2.setBackgroundResource(R.drawable.roundwrongcircle);
                        textView2.setTextColor(Color.WHITE);

                    }
                }
                else if(!op2.equals(answer)){
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView2.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView2.setTextColor(Color.WHITE);

                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);


            }
        });

        // Same logic, applied to the third option's views.
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String op3=radioButton3.getText().toString();

                if (isChecked) {
                    if(op3.equals(answer))
                    {
                        linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                        cardView3.setBackgroundResource(R.drawable.roundrightcircle);
                        textView3.setTextColor(Color.WHITE);

                    }
                    else{
                        linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                        cardView3.setBackgroundResource(R.drawable.roundwrongcircle);
                        textView3.setTextColor(Color.WHITE);

                    }
                }
                else if(!op3.equals(answer)){
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView3.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView3.setTextColor(Color.WHITE);

                }

                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);


            }
        });

        // Same logic, applied to the fourth option's views.
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String op4=radioButton4.getText().toString();

                if (isChecked) {
                    if(op4.equals(answer))
                    {
                        linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                        cardView4.setBackgroundResource(R.drawable.roundrightcircle);
                        textView4.setTextColor(Color.WHITE);

                    }
                    else{
                        linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                        cardView4.setBackgroundResource(R.drawable.roundwrongcircle);
                        textView4.setTextColor(Color.WHITE);

                    }
                }
                else if(!op4.equals(answer)){
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView4.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView4.setTextColor(Color.WHITE);

                }
               explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);


            }
        });
        // Shows the answer without styling any option, and uses a different title from the one the
        // option listeners set.
        view_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explanation.setVisibility(View.VISIBLE);
                title.setText("Answer is:");
                description.setText(answer);
            }
        });

        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The extras are read again, so the id sent is the one this screen was opened
                // with, not currentId from the response; the two match only if the server echoes
                // the same id.
                Intent itt=getIntent();
                if(itt.getStringExtra("number")!=null){
                    number=itt.getStringExtra("number");
                    Log.d("number",number);}
                if(itt.getStringExtra("type")!=null){
                    type=itt.getStringExtra("type");
                    Log.d("type",type);}

                Utility.showProgressDialog(SptQuestionPreNext.this, "Your hostel Loading");
                // Posts the form fields from getParams below; the response is expected to be a
                // JSON object with a "result" array of rows that each carry an "id".
                StringRequest sr = new StringRequest(Request.Method.POST, "https://www.quiz-portal.example/App/next.php/", new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);
                        try {
                            JSONObject jsonObject= new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            // Each returned row starts a new instance of this activity, so an
                            // array with two ids opens two screens; an empty array opens nothing
                            // and gives no message.
                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject jb = jsonArray.getJSONObject(i);
                                nextid = jb.optString("id");
                                startActivity(new Intent(getApplicationContext(), SptQuestionPreNext.class).putExtra("number",nextid).putExtra("type",type));
                                // Finishing inside the loop keeps the current question out of the
                                // back stack, so back from the new screen goes through
                                // onBackPressed to the list.
                                finish();
                            }

                        } catch (JSONException e) {
                            // Reached when the body is not JSON or has no "result" array; the
                            // dialog was already hidden above, so this second call only ensures it
                            // is gone.
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Covers network failures and server errors, including a timeout after the
                        // retries of the policy below.
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // For number "42" and type "x" the body is id=42&table=x. fetch_latest
                        // sends the same type under "year" instead of "table".
                        params.put("id",number);
                        params.put("table",type);

                        return params;
                    }
                };
                // Creating RequestQueue.
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                // Applied before add, so that the first attempt has it too. The timeout is
                // 100000 ms, that is 100 seconds per attempt, with the library's default retry
                // count and backoff multiplier.
                sr.setRetryPolicy(new DefaultRetryPolicy(
                        100000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adding the StringRequest object into requestQueue.
                requestQueue.add(sr);

            }
        });
        // Mirrors the next handler step by step; only the endpoint differs, and the returned id
        // again opens a new screen that replaces this one.
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent itt=getIntent();
                if(itt.getStringExtra("number")!=null){
                    number=itt.getStringExtra("number");
                    Log.d("number",number);}
                if(itt.getStringExtra("type")!=null){
                    type=itt.getStringExtra("type");
                    Log.d("type",type);}
                Utility.showProgressDialog(SptQuestionPreNext.this, "Your hostel Loading");
                StringRequest sr = new StringRequest(Request.Method.POST, "https://www.quiz-portal.example/App/previous.php/", new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);

                        try {
                            JSONObject jsonObject= new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject jb = jsonArray.getJSONObject(i);
                                // nextid is reused for the previous question's id as well.
                                nextid = jb.optString("id");
                                startActivity(new Intent(getApplicationContext(), SptQuestionPreNext.class).putExtra("number",nextid).putExtra("type",type));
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
                        params.put("id",number);
                        params.put("table",type);

                        return params;
                    }
                };
                // Creating RequestQueue.
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

                sr.setRetryPolicy(new DefaultRetryPolicy(
                        100000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adding the StringRequest object into requestQueue.
                requestQueue.add(sr);
            }
        });
    }


    /**
     * Loads the question for the intent's number and type and fills every question view from the
     * response. onCreate calls it before the views are looked up, which relies on the response
     * arriving only after onCreate has returned.
     */
    public void fetch_latest(){

        Intent itt=getIntent();
        if(itt.getStringExtra("number")!=null){
            number=itt.getStringExtra("number");
            Log.d("number",number);}
        if(itt.getStringExtra("type")!=null){
            type=itt.getStringExtra("type");
            Log.d("type",type);}
        // The dialog stays up until either the response or the error listener hides it.
        Utility.showProgressDialog(SptQuestionPreNext.this, "Your hostel Loading");
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.quiz-portal.example/App/GK_id.php/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Utility.hideProgressDialog();
                Log.d("Special_List",response);
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Each row overwrites the same views and fields, so if the server returns
                    // several rows the last one is what the screen shows.
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jb = jsonArray.getJSONObject(i);
                        // optString gives empty text for a missing key instead of throwing, so
                        // only bad JSON or a missing "result" array reaches the catch below.
                        qn.setText(jb.optString("id"));
                        currentId=jb.optString("id");
                        question.setText(jb.optString("heading"));
                        radioButton1.setText(jb.optString("option1"));
                        radioButton2.setText(jb.optString("option2"));
                        radioButton3.setText(jb.optString("option3"));
                        radioButton4.setText(jb.optString("option4"));
                        // The key is used exactly as the server names it. The match against option
                        // text is exact string equality, so a difference in case or spacing marks
                        // every option wrong.
                        answer=jb.optString("right answare");
                        firstid=jb.optString("first id");
                        last=jb.optString("last id");

                        // pre is hidden when the current id equals "last id", for example
                        // currentId "10" and last "10"; otherwise it is shown.
                        if(Objects.equals(last, currentId))
                        {
                            pre.setVisibility(View.GONE);
                        }
                        else{
                            pre.setVisibility(View.VISIBLE);
                        }
                        // nxt is hidden when the current id equals "first id", for example
                        // currentId "1" and firstid "1".
                        if(Objects.equals(firstid, currentId))
                        {
                            nxt.setVisibility(View.GONE);
                        }
                        else{
                            nxt.setVisibility(View.VISIBLE);
                        }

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
                params.put("id",number);
                // This endpoint takes the type under "year", while the next and previous endpoints
                // take it under "table".
                params.put("year",type);

                return params;
            }
        };
        // Creating RequestQueue.
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());

        // The timeout is the same 100000 ms per attempt used by the navigation requests.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the StringRequest object into requestQueue.
        requestQueue.add(sr);

    }
    /**
     * Saves the stored bitmap under the base name "my_screenshot" and toasts its path. Any
     * exception is only printed, so a failed save shows no message.
     */
    private void saveScreenshot() {
        try {
            File f = ScreenShott.getInstance().saveScreenshotToPicturesFolder(this, bitmap, "my_screenshot");
            Toast.makeText(this, "Screenshot Saved at " + f.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 100:
                RuntimePermissionUtil.onRequestPermissionsResult(grantResults, new RPResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The first grant result matches the single permission in
                        // requestWritePermission.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            saveScreenshot();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The capture already shown in the overlay stays visible; only the save is
                        // skipped.
                        Toast.makeText(SptQuestionPreNext.this, "Permission Denied! You cannot save image!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Starts the list screen and finishes this one; it carries the current type so the list
        // opens on the same category.
        startActivity(new Intent(getApplicationContext(), SptGK.class).putExtra("type",type));
        finish();
    }



}
