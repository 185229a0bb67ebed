/*
 * Shows one multiple-choice general-knowledge question loaded from a server, checks the user's
 * choice against the stored answer, and moves to the neighbouring question. onCreate binds the
 * views and calls fetch_latest, which posts the id and type from the launching Intent and fills
 * the question, the four options, the answer and the first and last ids from the JSON "result"
 * array. The next and previous buttons post the same id and type to separate endpoints, start a
 * fresh instance of this activity with the returned id, and finish the current one, so each
 * question gets its own activity instance. The radio listeners and the answer button read the
 * answer field, so they depend on the fetch response having arrived. Share, copy and screenshot
 * actions reuse the displayed text or capture the screen, and a native ad is loaded into a
 * template view.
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
import com.elnoto.info.edurelation.GeneralKnowledge.StateGk;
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

public class StateQuestionPreviNext extends AppCompatActivity {
    RadioGroup radioGroup;
    /**
     * The four answer options; their text is compared with answer to decide right or wrong.
     */
    RadioButton radioButton1, radioButton2,radioButton3,radioButton4;
    /**
     * Each option has a card and a row layout whose backgrounds are swapped to the right-answer or
     * wrong-answer style when its radio button changes.
     */
    LinearLayout cardView1,cardView2, cardView3, cardView4,linearLayout1, linearLayout2,  linearLayout3,linearLayout4;
    TextView textView1,textView2, textView3, textView4,bb,view_answer,description,qn,title,share,screenshot,copy;
    RelativeLayout rell;
    /**
     * number is the question id and type the category, both read from the Intent extras and sent
     * as request parameters.
     */
    String number,type;
    Button pre,nxt;
    /**
     * Filled from the fetch response; firstid and last are compared with currentId to decide which
     * navigation button to hide.
     */
    String answer,firstid,last,currentId;
    LinearLayout layout_screenshot,layout_copy,layout_share;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    TextView question;
    /**
     * Id returned by the next or previous endpoint, passed as the number extra to the new
     * instance.
     */
    String nextid;
    LinearLayout explanation;
    ActionBar actionBar;
    private Bitmap bitmap;
    /**
     * Request code that ties the storage permission request to its result in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_PERMISSION = 100;
    private static final String[] requestWritePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String type_2015="2015", details, intent_type;
    ImageView imageView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_question_previ_next);
        MultiDex.install(this);
        actionBar = getActionBar();
        // The support action bar drops its home icon and title so that only the inflated
        // action_quiz layout is shown as a custom view.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LinearLayout linearLayout=findViewById(R.id.drower);
        // Tapping this layout opens StateGk with the current type, the same destination as
        // onBackPressed.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
                startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type",type));
            }
        });
        // find view by ids
        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        imageView=(ImageView)findViewById(R.id.iv_saved);
        radioButton1=(RadioButton) findViewById(R.id.radioButton1);
        radioButton2=(RadioButton) findViewById(R.id.radioButton2);
        radioButton3=(RadioButton) findViewById(R.id.radioButton3);
        radioButton4=(RadioButton) findViewById(R.id.radioButton4);
        cardView1=(LinearLayout)findViewById(R.id.card1);
        cardView2=(LinearLayout)findViewById(R.id.card2);
        cardView3=(LinearLayout)findViewById(R.id.card3);
        cardView4=(LinearLayout)findViewById(R.id.card4);
        linearLayout1=(LinearLayout)findViewById(R.id.layout1);
        linearLayout2=(LinearLayout)findViewById(R.id.layout2);
        linearLayout3=(LinearLayout)findViewById(R.id.layout3);
        linearLayout4=(LinearLayout)findViewById(R.id.layout4);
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
        myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        question=(TextView)findViewById(R.id.question);
        explanation=(LinearLayout)findViewById(R.id.layout_explanation);

        //hit json request data fetch
        fetch_latest();

        //ADMOB

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // The native ad template is made visible only when an ad actually loads; if the load
        // fails, the template is left as the layout defines it.
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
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
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());


        // Share sends the question and options as plain text, for example "Q. X\n(a) A\n(b) B\n(c)
        // C\n(d) D" followed by the download line and the install link, through the system
        // chooser.
        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qq=question.getText().toString();
                String aa=radioButton1.getText().toString();
                String bb=radioButton2.getText().toString();
                String cc=radioButton3.getText().toString();
                String dd=radioButton4.getText().toString();
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Study Portal");
                String shareMessage = "Q. "+qq+"\n(a) "+aa+"\n(b) "+bb+"\n(c) "+cc+"\n(d) "+dd+"\nFor more download app";
                shareMessage = shareMessage + "\nhttps://www.studyportal.example/install-app.php"+"\n";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        // Copy builds the same text as Share and puts it on the clipboard as a plain-text clip
        // labelled "text".
        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qq=question.getText().toString();
                String aa=radioButton1.getText().toString();
                String bb=radioButton2.getText().toString();
                String cc=radioButton3.getText().toString();
                String dd=radioButton4.getText().toString();
                String  text = "Q. "+qq+"\n(a) "+aa+"\n(b) "+bb+"\n(c) "+cc+"\n(d) "+dd+"\nFor more download app";
                text=text+"\nhttps://www.studyportal.example/install-app.php"+"\n";
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getApplicationContext(), "Text Copied",Toast.LENGTH_SHORT).show();
            }
        });
        //scrennshot screen
        layout_screenshot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The capture and save below run right after the permission request, without
                // waiting for the answer; if permission is granted, onRequestPermissionsResult
                // saves the same bitmap again.
                RuntimePermissionUtil.requestPermission(StateQuestionPreviNext.this, requestWritePermission, REQUEST_WRITE_PERMISSION);

                // The capture uses the root view of the clicked view, so the whole screen is
                // included.
                bitmap=ScreenShott.getInstance().takeScreenShotOfRootView(view);
                // rell is the preview overlay that shows the captured bitmap in imageView until bb
                // is tapped.
                rell.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                saveScreenshot();


            }
        });

        // Hides the screenshot preview overlay again.
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rell.setVisibility(View.GONE);
            }
        });

        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String rb1=radioButton1.getText().toString();
                // This also runs when the button is unchecked, with isChecked false, so a wrong
                // option the user moves away from is drawn in the wrong-answer style; the right one
                // stays green.
                if(isChecked && rb1.equals(answer))
                {
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView1.setBackgroundResource(R.drawable.roundrightcircle);
                    textView1.setTextColor(Color.WHITE);

                }
                else if (!rb1.equals(answer))
                {
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView1.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView1.setTextColor(Color.WHITE);
                }

                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });


        // Same rule as the first option: a checked correct option turns green, any wrong option
        // gets the wrong style whether checked or unchecked, and the right answer is revealed.
        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                String rb2=radioButton2.getText().toString();

                // The comparison is exact string equality, so the server's answer must match the
                // option text character for character.
                if(isChecked && rb2.equals(answer))
                {
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView2.setBackgroundResource(R.drawable.roundrightcircle);
                    textView2.setTextColor(Color.WHITE);
                }
                else if (!rb2.equals(answer))
                {

                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView2.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView2.setTextColor(Color.WHITE);
                }

                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        // Same marking and reveal logic as the other options, applied to the third card.
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                String rb3=radioButton3.getText().toString();

                if(isChecked && rb3.equals(answer))
                {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView3.setBackgroundResource(R.drawable.roundrightcircle);
                    textView3.setTextColor(Color.WHITE);
                }
                else if (!rb3.equals(answer))
                {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView3.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView3.setTextColor(Color.WHITE);
                }

                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        // Same marking and reveal logic as the other options, applied to the fourth card.
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String rb4=radioButton4.getText().toString();
                if(isChecked && rb4.equals(answer))
                {

                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView4.setBackgroundResource(R.drawable.roundrightcircle);
                    textView4.setTextColor(Color.WHITE);

                }
                else if (!rb4.equals(answer))
                {
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView4.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView4.setTextColor(Color.WHITE);
                }

                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });


        // Reveals the answer without marking any option, using the "Answer:" title instead of
        // "Right answer is:".
        view_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                explanation.setVisibility(View.VISIBLE);
                title.setText("Answer:");
                description.setText(answer);
            }
        });
        // Asks the server for the id after the current one and replaces this screen with a new
        // instance showing it.
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_receive = getIntent();
                // number and type are re-read from the Intent, so the request always uses the id
                // this instance was started with.
                if (intent_receive.getStringExtra("number") != null) {
                    number = intent_receive.getStringExtra("number");
                    Log.d("number", number);
                }
                if(intent_receive.getStringExtra("type")!=null)
                {
                    type=intent_receive.getStringExtra("type");
                    Log.d("type",type);
                }
                // The dialog is hidden in both the success and the error callback, so every
                // finished request removes it.
                Utility.showProgressDialog(StateQuestionPreviNext.this, "Your hostel Loading");
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.studyportal.example/App/next.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        try {
                            JSONObject jsonObject1=new JSONObject(response);
                            // getJSONArray throws JSONException when "result" is missing, which
                            // ends in the "Data not found!" toast; an empty array does nothing,
                            // and the user stays on the current question.
                            JSONArray jsonArray=jsonObject1.getJSONArray("result");
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject jsonObject=jsonArray.getJSONObject(i);
                                nextid=jsonObject.optString("id");
                                // Moving on is done by starting a new activity with the new id
                                // rather than refreshing the views; the new instance loads its
                                // question in its own onCreate.
                                startActivity(new Intent(getApplicationContext(), StateQuestionPreviNext.class).putExtra("number",nextid).putExtra("type",type));
                                // Finishing this instance stops the back stack from filling with
                                // one activity per visited question.
                                finish();
                            }
                        }
                        catch (JSONException e)
                        {
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }
                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                })
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError
                    {
                        // The navigation endpoints receive the category under the key "table",
                        // while fetch_latest sends it under "year".
                        Map<String, String> m = new HashMap<>();
                        m.put("id", number);
                        m.put("table",type);
                        return m;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // The retry policy allows a 100000 ms timeout, one retry and a backoff multiplier
                // of 1.0, so a stalled call can leave the progress dialog up for a long time.
                request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(request);
            }
        });
        // Mirror of the next button, calling the previous endpoint with the same id and table
        // parameters.
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_receive = getIntent();
                if (intent_receive.getStringExtra("number") != null) {
                    number = intent_receive.getStringExtra("number");
                    Log.d("number", number);
                }
                if(intent_receive.getStringExtra("type")!=null)
                {
                    type=intent_receive.getStringExtra("type");
                    Log.d("type",type);
                }
                Utility.showProgressDialog(StateQuestionPreviNext.this, "Your hostel Loading");
                StringRequest request = new StringRequest(Request.Method.POST, "https://www.studyportal.example/App/previous.php/", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        try {
                            JSONObject jsonObject1=new JSONObject(response);
                            JSONArray jsonArray=jsonObject1.getJSONArray("result");
                            for(int i=0;i<jsonArray.length();i++)
                            {
                                JSONObject jsonObject=jsonArray.getJSONObject(i);
                                nextid=jsonObject.optString("id");
                                // The returned id becomes the number extra of the new instance,
                                // which then fetches and shows that question.
                                startActivity(new Intent(getApplicationContext(), StateQuestionPreviNext.class).putExtra("number",nextid).putExtra("type",type));
                                finish();
                            }
                        }
                        catch (JSONException e)
                        {
                            Utility.hideProgressDialog();
                            MyToast3.show(getApplicationContext(), "Data not found!", false);
                        }

                    }
                }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
                    }
                })
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError
                    {
                        Map<String, String> m = new HashMap<>();
                        m.put("id", number);
                        m.put("table",type);
                        return m;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // Same timeout and retry policy as the next request.
                request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(request);
            }
        });
    }

    /**
     * Loads the question whose id arrived in the Intent and fills the question text, the options,
     * the answer and the navigation buttons from the response.
     */
    public void fetch_latest()
    {
        Intent intent_receive = getIntent();
        if (intent_receive.getStringExtra("number") != null) {
            number = intent_receive.getStringExtra("number");
            Log.d("number", number);
        }
        if(intent_receive.getStringExtra("type")!=null)
        {
            type=intent_receive.getStringExtra("type");
            Log.d("type",type);
        }
        // The progress dialog stays up until the response or error callback hides it.
        Utility.showProgressDialog(StateQuestionPreviNext.this, "Your hostel Loading");
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.studyportal.example/App/GK_id.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Utility.hideProgressDialog();
                Log.d("Special_List", response);
                try {
                    JSONObject jsonObject1=new JSONObject(response);
                    JSONArray jsonArray=jsonObject1.getJSONArray("result");
                    // Each element overwrites the same views and fields, so with several elements
                    // the last one is what stays on screen.
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        // The id is shown as the question number and kept in currentId, which is
                        // compared with the first and last ids below.
                        qn.setText(jsonObject.optString("id"));
                        currentId=jsonObject.optString("id");
                        question.setText(jsonObject.optString("heading"));
                        radioButton1.setText(jsonObject.optString("option1"));
                        radioButton2.setText(jsonObject.optString("option2"));
                        radioButton3.setText(jsonObject.optString("option3"));
                        radioButton4.setText(jsonObject.optString("option4"));
                        // The answer is kept as option text, not as an option index, and the radio
                        // listeners compare against it.
                        answer=jsonObject.optString("right answare");
                        firstid=jsonObject.optString("first id");
                        last=jsonObject.optString("last id");
                        // hide the navigation buttons at either end of the question range
                        if(Objects.equals(last, currentId))
                        {
                            // When the current id equals the last id, the previous button is
                            // hidden; for example, with last id 50 and current id 50 only next
                            // stays visible.
                            pre.setVisibility(View.GONE);
                        }
                        else
                        {
                            pre.setVisibility(View.VISIBLE);
                        }
                        // When the current id equals the first id, the next button is hidden;
                        // Objects.equals also treats two null ids as equal.
                        if(Objects.equals(firstid, currentId))
                        {
                            nxt.setVisibility(View.GONE);
                        }
                        else
                        {
                            nxt.setVisibility(View.VISIBLE);
                        }

                    }
                }
                catch (JSONException e)
                {
                    // Any malformed JSON or missing "result" array is reported with the same "Data
                    // not found!" toast as in navigation.
                    Utility.hideProgressDialog();
                    MyToast3.show(getApplicationContext(), "Data not found!", false);
                }

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String> m = new HashMap<>();
                m.put("id", number);
                // Unlike the next and previous requests, the category is sent here under the key
                // "year".
                m.put("year",type);
                return m;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // A 100000 ms timeout with one retry can keep the progress dialog up for a long time if
        // the server stalls.
        request.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(request);
    }
    /**
     * Writes the current bitmap field to the pictures folder under the name "my_screenshot" and
     * shows the saved path; any failure, such as a missing permission or a null bitmap, is only
     * printed.
     */
    private void saveScreenshot() {
        try {
            File imageFile = ScreenShott.getInstance().saveScreenshotToPicturesFolder(StateQuestionPreviNext.this, bitmap, "my_screenshot");
            Toast.makeText(StateQuestionPreviNext.this, "Screenshot Saved at "+imageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the storage permission request is handled; any other request code falls through to the
     * default branch and is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                // RuntimePermissionUtil decides from grantResults whether the granted or denied
                // callback runs.
                RuntimePermissionUtil.onRequestPermissionsResult(grantResults, new RPResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Only the first result is checked, because only one permission is
                        // requested.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            saveScreenshot();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Denial only shows a toast; the bitmap stays in the preview overlay but
                        // is not saved again.
                        Toast.makeText(StateQuestionPreviNext.this, "Permission Denied! You cannot save image!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Back opens StateGk again with the current type and finishes this screen.
     */
    @Override
    public void onBackPressed()
    {
        // The current type is passed back so that StateGk opens on the same category.
        startActivity(new Intent(getApplicationContext(), StateGk.class).putExtra("type",type));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        // Finishing removes this question screen, so it is not left underneath StateGk.
        finish();
    }
}
