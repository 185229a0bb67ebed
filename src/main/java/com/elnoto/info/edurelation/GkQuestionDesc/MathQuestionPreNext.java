/*
 * Shows one multiple-choice math question, loaded by a Volley POST keyed on the "number" and
 * "type" intent extras, and marks the option the user picks against the stored answer.
 * fetch_latest fills the question views and sets the shared fields answer, currentId, firstid and
 * last, which the radio listeners and the navigation buttons read later. Next and previous each
 * post the current id and type, take an id from the reply, start a fresh copy of this activity
 * with that id and finish the current one. Share, copy and screenshot all work from whatever text
 * and pixels are on screen when tapped.
 */
package com.elnoto.info.edurelation.GkQuestionDesc;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.elnoto.info.edurelation.GeneralKnowledge.MathTypeGk;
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
 * Activity for a single question. Every question change restarts it with new extras rather than
 * reloading in place.
 */
public class MathQuestionPreNext extends AppCompatActivity {
    RadioGroup radioGroup;
    ImageView imageView;
    RadioButton radioButton1,radioButton2,radioButton3,radioButton4;
    LinearLayout cardView1,cardView2,cardView3,cardView4;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4,explanation;
    TextView textView1,textView2,textView3,textView4,view_answer;
    TextView description,qn,title,question;
    LinearLayout layout_copy,layout_share,layout_screenshot;
    TextView share,screenshot,copy,bb;
    Button pre,nxt;
    /**
     * Passed to RuntimePermissionUtil with request code 100; onRequestPermissionsResult matches on
     * that same code.
     */
    private static final String[] requestWritePermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Question id from the "number" extra, sent as "id" in all three requests. It is refreshed
     * from the intent before each request, never from the server reply.
     */
    String number;
    /**
     * Id returned by the next or previous endpoint; it is only used as the "number" extra of the
     * activity started next.
     */
    String nextid;
    /**
     * Value of "first id" from the load reply; when it equals currentId the next button is hidden.
     */
    String firstid;
    /**
     * last is the "last id" from the load reply and hides the previous button when it equals
     * currentId; currentId is the id the reply reports for the shown question.
     */
    String last,currentId;
    /**
     * Category from the "type" extra. It is sent as "year" when loading and as "table" when
     * navigating, and handed back to MathTypeGk on leaving.
     */
    String type;
    String intent_type;
    String details;
    ActionBar actionBar;
    String type_2015 ="2015";
    /**
     * Text of the right option. The radio listeners compare it to option text with equals, so it
     * must match exactly, and it stays null until the load reply arrives.
     */
    String answer;

    RelativeLayout rell;
    /**
     * Last captured screen. It is kept in a field so the permission callback can save the same
     * image again later.
     */
    private Bitmap bitmap;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_question_pre_next);
        MultiDex.install(this);

        // The request is queued before the views below are looked up. Volley delivers its reply on
        // the main thread, so the reply handler cannot run until onCreate has returned and every
        // field it touches has been assigned.
        fetch_latest();
        //ActionBar
        actionBar = getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        // The custom layout replaces the hidden title and home icon; the drawer view is looked up
        // only after it is attached.
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LinearLayout drawer = (LinearLayout) findViewById(R.id.drower);

        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v)
            {
                // Opens the category list with the same type. Unlike onBackPressed, this activity
                // is not finished here.
                startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
            }
        });

        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);


        imageView=(ImageView)findViewById(R.id.iv_saved);

        radioButton1=(RadioButton)findViewById(R.id.radioButton1);
        radioButton2=(RadioButton)findViewById(R.id.radioButton2);
        radioButton3=(RadioButton)findViewById(R.id.radioButton3);
        radioButton4=(RadioButton)findViewById(R.id.radioButton4);



        cardView1=(LinearLayout)findViewById(R.id.card1);
        cardView2=(LinearLayout)findViewById(R.id.card2);
        cardView3=(LinearLayout)findViewById(R.id.card3);
        cardView4=(LinearLayout)findViewById(R.id.card4);



        linearLayout1=(LinearLayout)findViewById(R.id.layout1);
        linearLayout2=(LinearLayout) findViewById(R.id.layout2);
        linearLayout3=(LinearLayout)findViewById(R.id.layout3);
        linearLayout4=(LinearLayout)findViewById(R.id.layout4);
        bb=(TextView)findViewById(R.id.backk);
        rell=(RelativeLayout)findViewById(R.id.lllout);


        textView1=(TextView)findViewById(R.id.text1);
        textView2=(TextView)findViewById(R.id.text2);
        textView3=(TextView)findViewById(R.id.text3);
        textView4=(TextView)findViewById(R.id.text4);
        view_answer=(TextView)findViewById(R.id.view_answer);
        description=(TextView)findViewById(R.id.description);
        qn=(TextView)findViewById(R.id.qn);
        title=(TextView)findViewById(R.id.title);
        layout_copy=(LinearLayout)findViewById(R.id.lay_copy);
        layout_share=(LinearLayout)findViewById(R.id.lay_share);
        layout_screenshot=(LinearLayout)findViewById(R.id.lay_screenshot);
        pre=(Button)findViewById(R.id.pre);
        nxt=(Button) findViewById(R.id.nxt);
        myClipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);






        question=(TextView)findViewById(R.id.question);

        explanation=(LinearLayout)findViewById(R.id.layout_explanation);

//*********************************************Native ads**************************************************************************//



        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");

        // When a native ad loads, the template view is made visible and filled. If none loads, the
        // template keeps the visibility set in the layout.
        AdLoader adLoader = new AdLoader.Builder(this,"YOUR_NATIVE_AD_UNIT_ID")
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                                NativeTemplateStyle styles=new NativeTemplateStyle.Builder().build();
                                TemplateView template=findViewById(R.id.my_template);
                                template.setVisibility(View.VISIBLE);
                                template.setStyles(styles);
                                template.setNativeAd(unifiedNativeAd);
                            }
                        })
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        


            layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text is read from the views at tap time, so before the load reply arrives it
                    // holds whatever the layout shows.
                    String qq=question.getText().toString();
                    String aa=radioButton1.getText().toString();
                    // These locals shadow the field bb inside this listener only.
                    String bb=radioButton2.getText().toString();
                    String cc=radioButton3.getText().toString();
                    String dd=radioButton4.getText().toString();

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Edu Relation");
                    // Example: question "2+2?" with options 3, 4, 5, 6 gives "Q. 2+2?" followed by
                    // the lines "(a) 3" through "(d) 6" and the closing line.
                    String shareMessage="Q. "+qq+"\n(a) "+aa +"\n(b) "+bb +"\n(c) "+cc +"\n(d) "+dd +"\nFor more download app";

                        shareMessage = shareMessage+ "\nhttps://www.quizportal.example/install-app.php\n";

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                }
            });

            layout_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String qq=question.getText().toString();
                    String aa=radioButton1.getText().toString();
                    String bb=radioButton2.getText().toString();
                    String cc=radioButton3.getText().toString();
                    String dd=radioButton4.getText().toString();

                    // Built the same way as the share text, but separately; a change to one format
                    // has to be made in both.
                    String shareMessage="Q. "+qq+"\n(a) "+aa +"\n(b) "+bb +"\n(c) "+cc +"\n(d) "+dd +"\nFor more download app";

                    shareMessage = shareMessage+ "\nhttps://www.quizportal.example/install-app.php\n";



                    // The clip gets the label "text" and plain-text content, replacing the current
                    // primary clip.
                    myClip = ClipData.newPlainText("text", shareMessage);
                    myClipboard.setPrimaryClip(myClip);

                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();



                }

            });


            layout_screenshot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request is not awaited: the capture and save below run at once. If the
                    // user grants the permission afterwards, onRequestPermissionsResult saves the
                    // same bitmap again.
                    RuntimePermissionUtil.requestPermission
                            (MathQuestionPreNext.this, requestWritePermission,100);


                    // The root view is reached through the tapped view. rell is made visible
                    // after the capture, so it is not in the image.
                    bitmap = ScreenShott.getInstance().takeScreenShotOfRootView(v);
                    rell.setVisibility(View.VISIBLE);
                    // Shows the captured image as a preview in the overlay before the file is
                    // written.
                    imageView.setImageBitmap(bitmap);
                    saveScreenshot();

                }

            });


            // Closes the screenshot preview overlay without touching the saved file.
            bb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rell.setVisibility(View.GONE);
                }
            });






        //Radio 1

        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String rb1=radioButton1.getText().toString();
                // Unchecking also runs this listener with isChecked false. The option that loses
                // its selection is painted with the wrong-answer style, unless it holds the right
                // answer.
                if (isChecked && rb1.equals(answer)){
                    // Correct choice: green row, right-answer circle, white text.
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView1.setBackgroundResource(R.drawable.roundrightcircle);
                    textView1.setTextColor(Color.WHITE);

                }
                else if (!rb1.equals(answer)) {
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView1.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView1.setTextColor(Color.WHITE);
                }

                // Runs on every check change, including the uncheck, so the answer panel appears
                // after the first selection and stays.
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        //Radio 2

        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same logic as option 1, applied to the second row's views; the four listeners
                // must be kept in step.
                String rb2=radioButton2.getText().toString();
                if (isChecked && rb2.equals(answer)){
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView2.setBackgroundResource(R.drawable.roundrightcircle);
                    textView2.setTextColor(Color.WHITE);

                }
                else if (!rb2.equals(answer)) {
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView2.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView2.setTextColor(Color.WHITE);
                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        //Radio 3

        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses @TargetApi where the other three listeners use @RequiresApi; the body is
                // the same.
                String rb3=radioButton3.getText().toString();
                if (isChecked && rb3.equals(answer)){
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView3.setBackgroundResource(R.drawable.roundrightcircle);
                    textView3.setTextColor(Color.WHITE);

                }
                else if (!rb3.equals(answer)) {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView3.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView3.setTextColor(Color.WHITE);
                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        //Radio 4

        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fourth option, same rules as the first three.
                String rb4=radioButton4.getText().toString();
                if (isChecked && rb4.equals(answer)){
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView4.setBackgroundResource(R.drawable.roundrightcircle);
                    textView4.setTextColor(Color.WHITE);


                }
                else if (!rb4.equals(answer)) {
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView4.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView4.setTextColor(Color.WHITE);

                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        // Reveals the answer without choosing an option and leaves all option styles unchanged. It
        // uses the title "Answer:" rather than "Right answer is:".
        view_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explanation.setVisibility(View.VISIBLE);
                title.setText("Answer:");
                description.setText(answer);
            }
        });

        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are re-read because number and type are only set in fetch_latest. Each
                // navigation starts a new activity, so these extras always belong to the question
                // on screen.
                Intent intent = getIntent();
                if (intent.getStringExtra("number") != null) {
                    number = intent.getStringExtra("number");
                    Log.d("number", number);
                }
                if (intent.getStringExtra("type") != null) {
                    type = intent.getStringExtra("type");
                    Log.d("type", type);
                }

                Utility.showProgressDialog(MathQuestionPreNext.this, "Your hostel Loading");
                // Posts the current id and table. The reply is expected to carry the neighbouring
                // question's id in "result".
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.quizportal.example/App/next.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);

                        try {

                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("result");
                            // With one element, a new activity is started for that id. With an
                            // empty array, nothing happens beyond hiding the dialog.
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject rec = array.getJSONObject(i);

                                // optString yields an empty string when "id" is absent, and that
                                // empty value is forwarded as the next number.
                                nextid = rec.optString("id");

                                startActivity(new Intent(getApplicationContext(),MathQuestionPreNext.class).putExtra("number", nextid).putExtra("type", type));
                                // Finishing keeps the back stack to a single question screen; back
                                // then goes through onBackPressed to the category list.
                                finish();
                            }


                        }
                        catch (JSONException e) {

                            // Reached when the body is not JSON or has no "result" array, since
                            // getJSONArray throws in that case.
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
                        HashMap<String, String> map = new HashMap<String, String>();

                        // Both values come from the extras read above. Navigation sends the
                        // category under "table", whereas fetch_latest sends it under "year".
                        map.put("id", number);
                        map.put("table", type);

                        return map;
                    }

                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // The retry policy allows a 100 second timeout, one retry and a backoff multiplier
                // of 1.0, so a request can wait about 200 seconds before the error toast appears.
                request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(request);
            }
        });
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                if (intent.getStringExtra("number") != null) {
                    number = intent.getStringExtra("number");
                    Log.d("number", number);
                }
                if (intent.getStringExtra("type") != null) {
                    type = intent.getStringExtra("type");
                    Log.d("type", type);
                }

                Utility.showProgressDialog(MathQuestionPreNext.this, "Your hostel Loading");
                // Mirror of the next handler, posting to the previous endpoint with the same
                // parameters.
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.quizportal.example/App/previous.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List",response);

                        try {

                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject rec = array.getJSONObject(i);

                                nextid = rec.optString("id");

                                // Same hand-off as next: restart with the returned id and the
                                // unchanged type.
                                startActivity(new Intent(getApplicationContext(),MathQuestionPreNext.class).putExtra("number", nextid).putExtra("type", type));
                                finish();
                            }


                        }
                        catch (JSONException e) {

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
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("id", number);
                        map.put("table", type);

                        return map;
                    }

                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // Same timeout, single retry and multiplier as the next request.
                request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(request);
            }
        });





    }

    // Loads the question given by the "number" and "type" extras
    public void fetch_latest() {



        // Reads the extras that identify the question; a missing extra leaves the field at its
        // previous value, null on a fresh activity.
        Intent intent = getIntent();
        if (intent.getStringExtra("number") != null) {
            number = intent.getStringExtra("number");
            Log.d("number", number);
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
            Log.d("type", type);
        }
        Utility.showProgressDialog(MathQuestionPreNext.this, "Your hostel Loading");
        // Loads the question body for the given id, sending the category under "year".
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.quizportal.example/App/GK_id.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.hideProgressDialog();
                Log.d("Special_List",response);

                try {

                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("result");
                    // Each element overwrites the same views and fields, so with several elements
                    // the last one is what stays on screen.
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject rec = array.getJSONObject(i);


                        // The question number shown is the id string from the server.
                        qn.setText(rec.optString("id"));
                        currentId = rec.optString("id");

                        question.setText(rec.optString("heading"));
                        radioButton1.setText(rec.optString("option1"));
                        radioButton2.setText(rec.optString("option2"));
                        radioButton3.setText(rec.optString("option3"));
                        radioButton4.setText(rec.optString("option4"));

                        // The key is read exactly as the server spells it, space included;
                        // changing the spelling here breaks answer checking.
                        answer = rec.optString("right answare");

                        firstid = rec.optString("first id");
                        last = rec.optString("last id");
                        // Objects.equals also treats two nulls as equal. Example: first id "10",
                        // last id "50", current "50" hides previous and shows next; current "10"
                        // hides next and shows previous.
                        if (Objects.equals(last, currentId)) {
                            pre.setVisibility(View.GONE);
                        } else {
                        	  pre.setVisibility(View.VISIBLE);
                        }
                        if (Objects.equals(firstid, currentId)) {
                            nxt.setVisibility(View.GONE);
                        } else {
                        	  nxt.setVisibility(View.VISIBLE);
                        }

                    }


                }
                catch (JSONException e) {

                    // Thrown for unparsable JSON or a missing "result" array. Views already set by
                    // earlier elements keep their values.
                    Utility.hideProgressDialog();
                    MyToast3.show(getApplicationContext(), "Data not found!", false);
                }



            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers timeouts after the retry as well as server and network errors; the screen
                // keeps its layout defaults.
                error.printStackTrace();
                Utility.hideProgressDialog();

                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("id", number);
                map.put("year", type);

                return map;
            }

        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // 100 s initial timeout, one retry, backoff multiplier 1.0, as for next.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(request);

    }


    //**********************************Screen shot***************************************************//
    private void saveScreenshot() {

        try {
            // Writes the current bitmap under the name "my_screenshot". Any exception, including
            // one from a missing write permission, is only printed, so no toast appears on
            // failure.
            File file = ScreenShott.getInstance().saveScreenshotToPicturesFolder(this,bitmap, "my_screenshot");
            Toast.makeText(this, "Screenshot Saved at " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {

        // Only code 100, the screenshot permission request, is handled; other codes are ignored.
        switch(requestCode)
        {
            case 100:
                RuntimePermissionUtil.onRequestPermissionsResult(grantResults,
                        new RPResultListener()
                        {
                            @Override
                            public void onPermissionGranted()
                            {
                                // Only one permission was requested, so index 0 holds its result.
                                // On a grant the bitmap captured at tap time is saved again.
                                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                                {
                                    saveScreenshot();
                                }

                            }
                            @Override
                            public void onPermissionDenied()
                            {
                                // Shown on denial; the preview overlay stays open with the
                                // captured image.
                                Toast.makeText(MathQuestionPreNext.this,"Permission Denied! You cannot save image!",Toast.LENGTH_SHORT).show();
                            }
                        });

                break;

        }
    }
    @Override
    public void onBackPressed() {

        // Back always returns to the category list with the same type and finishes this activity,
        // instead of popping to whatever screen was below.
        startActivity(new Intent(getApplicationContext(),MathTypeGk.class).putExtra("type", type));
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        finish();


    }
}
