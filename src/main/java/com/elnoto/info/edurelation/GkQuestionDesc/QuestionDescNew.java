/*
 * Shows one multiple-choice general-knowledge question loaded from a web service and lets the user
 * answer it, reveal the answer, share or copy it, screenshot it, and move to neighbouring
 * questions. On creation it reads the "number" and "type" extras, posts them to the question
 * endpoint, and fills the question, four options, answer and details from the first-level "result"
 * array. Choosing an option colours it against the stored answer and opens the explanation panel,
 * whose content depends on whether the "type" extra equals "2015". Next and previous post the same
 * extras to other endpoints, start a fresh instance with the returned id and finish this one, so
 * each instance shows exactly one question. Back always leaves to YearlyGk with the current type.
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
import com.elnoto.info.edurelation.GeneralKnowledge.YearlyGk;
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
 * Each instance is tied to the extras it was launched with; moving to another question replaces
 * the activity rather than reloading in place, so field state never carries over between
 * questions.
 */
public class QuestionDescNew extends AppCompatActivity {
    RadioButton radioButton1,radioButton2,radioButton3,radioButton4;
    RadioGroup radioGroup;
    LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4;
    LinearLayout cardView1,cardView2,cardView3,cardView4;
    LinearLayout explanation;
    /**
     * number and type are copied from the launching intent; answer, details, firstid, last and
     * currentId are filled only when the question response arrives, so they stay null until then.
     * intent_type is read separately from the same "type" extra and only chooses which text the
     * explanation panel shows.
     */
    String number,nextid,firstid,last,currentId,type,answer,details,intent_type;
    TextView textView1,textView2,textView3,textView4;
    TextView description, qn, title, question,screenshot,share,copy;
    ActionBar actionBar;
    LinearLayout layout_copy,layout_share,layout_screenshot;
    Button pre,nxt;
    TextView view_answer, bb;
    RelativeLayout rell;
    /**
     * One-element array passed to the permission helper together with request code 100, which
     * onRequestPermissionsResult matches.
     */
    private static final String[] requestWritePermission = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    ImageView imageView;
    /**
     * Holds the last capture so that both the screenshot click and a later permission grant can
     * save the same image.
     */
    private Bitmap bitmap;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Compared with intent_type in every option listener; equal means the panel shows the right
     * answer instead of the details text.
     */
    String type_2015 = "2015";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_desc_new);

        MultiDex.install(this);

        //for custom action bar
        actionBar = getActionBar();
        // The support action bar hides its home icon and title and shows only the inflated
        // action_quiz view, so the bar displays nothing but that custom layout.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Looked up on the activity after the custom bar view is attached; a click leaves for
        // YearlyGk carrying the current type field.
        LinearLayout drow = (LinearLayout) findViewById(R.id.drower);
        drow.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                overridePendingTransition(R.anim.rightin, R.anim.slideleft);
                // type is already set here in the usual case, because fetch_latest copies the
                // extra synchronously during onCreate before any click can happen.
                startActivity(new Intent(getApplicationContext(), YearlyGk.class).putExtra("type", type));
            }
        });





        radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
        imageView = findViewById(R.id.iv_saved);
        radioButton1=(RadioButton)findViewById(R.id.radioButton1);
        radioButton2=(RadioButton)findViewById(R.id.radioButton2);
        radioButton3=(RadioButton)findViewById(R.id.radioButton3);
        radioButton4=(RadioButton)findViewById(R.id.radioButton4);
        cardView1=(LinearLayout)findViewById(R.id.card1);
        cardView2=(LinearLayout) findViewById(R.id.card2);
        cardView3=(LinearLayout) findViewById(R.id.card3);
        cardView4=(LinearLayout) findViewById(R.id.card4);
        linearLayout1=(LinearLayout)findViewById(R.id.layout1);
        linearLayout2=(LinearLayout)findViewById(R.id.layout2);
        linearLayout3=(LinearLayout)findViewById(R.id.layout3);
        linearLayout4=(LinearLayout)findViewById(R.id.layout4);
        bb = (TextView) findViewById(R.id.backk);
        rell = (RelativeLayout) findViewById(R.id.lllout);
        textView1 = (TextView)findViewById(R.id.text1);
        textView2=(TextView) findViewById(R.id.text2);
        textView3=(TextView) findViewById(R.id.text3);
        textView4=(TextView)findViewById(R.id.text4);
        view_answer = (TextView) findViewById(R.id.view_answer);
        description = (TextView) findViewById(R.id.description);
        qn = (TextView) findViewById(R.id.qn);
        title = (TextView) findViewById(R.id.title);
        layout_copy = (LinearLayout) findViewById(R.id.lay_copy);
        layout_share = (LinearLayout) findViewById(R.id.lay_share);
        layout_screenshot = (LinearLayout) findViewById(R.id.lay_screenshot);
        pre = (Button) findViewById(R.id.pre);
        nxt = (Button) findViewById(R.id.nxt);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //TextView
        question = (TextView) findViewById(R.id.question);
        //Layout
        explanation = (LinearLayout) findViewById(R.id.layout_explanation);

        //ads
        MobileAds.initialize(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // The native ad template is made visible only inside the load callback, so nothing is
        // shown for it until an ad has actually arrived.
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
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


        // When the "type" extra is missing, intent_type stays null; Objects.equals(null, "2015")
        // is false, so the option listeners then take the "Explanation:" branch.
        Intent startIntent=getIntent();
        if (startIntent.getStringExtra("type") != null) {
            intent_type = startIntent.getStringExtra("type");
        }


        // Runs before the listeners below are attached. The request finishes later, so until its
        // response arrives the answer is null, every option compares unequal and any choice is
        // painted as wrong.
        fetch_latest();


        //share question
        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads whatever the views show at click time; before the question loads these are
                // the layout's initial texts.
                String qq = question.getText().toString();
                String aa = radioButton1.getText().toString();
                String bb = radioButton2.getText().toString();
                String cc = radioButton3.getText().toString();
                String dd = radioButton4.getText().toString();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Study Corner");
                // With question "Capital?" and options A, B, C, D the message reads "Q. Capital?",
                // then "(a) A" to "(d) D" on separate lines, then the download line and the
                // install link.
                String shareMessage= "Q. "+ qq + "\n(a) "+ aa + "\n(b) "+ bb + "\n(c) "+ cc + "\n(d) "+ dd + "\nFor more download app";
                shareMessage = shareMessage + "\nhttps://www.studycorner.example/install-app.php" + "\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });

        //copy question
        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qq = question.getText().toString();
                String aa = radioButton1.getText().toString();
                String bb = radioButton2.getText().toString();
                String cc = radioButton3.getText().toString();
                String dd = radioButton4.getText().toString();

                String text;
                text = "Q. "+ qq + "\n(a) "+ aa + "\n(b) "+ bb + "\n(c) "+ cc + "\n(d) "+ dd + "\nFor more download app";
                text = text + "\nhttps://www.studycorner.example/install-app.php" + "\n";
                // Builds the same text as the share action and places it on the primary clipboard
                // as plain text.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getApplicationContext(), "Text Copied",
                        Toast.LENGTH_SHORT).show();

            }
        });



        //take screenshot
        layout_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request returns at once, so the capture and save below run
                // immediately; if that save fails it is only logged, and a later grant under code
                // 100 saves the stored bitmap again.
                RuntimePermissionUtil.requestPermission(QuestionDescNew.this, requestWritePermission, 100);
                // The preview overlay is shown after the capture, so it is not in the screenshot.
                bitmap = ScreenShott.getInstance().takeScreenShotOfRootView(v);
                // Shows the preview overlay holding the captured image; the back text in the
                // overlay hides it again.
                rell.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
                saveScreenshot();
            }
        });

        //hide preview
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the overlay; the bitmap stays in the field for a pending permission
                // callback.
                rell.setVisibility(View.GONE);
            }
        });



        //Radio button checked
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String rb1 = radioButton1.getText().toString();
                // The option is marked correct only when it is checked and its label text matches
                // answer exactly, including case and whitespace. A wrong option is painted as wrong
                // on any change; the correct one keeps its colour when it is unchecked.
                if (isChecked && rb1.equals(answer)) {
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView1.setBackgroundResource(R.drawable.roundrightcircle);
                    textView1.setTextColor(Color.WHITE);
                }else if (!rb1.equals(answer)) {
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView1.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView1.setTextColor(Color.WHITE);
                }
                // The panel is opened on every change of this option, including being unchecked
                // when another option is chosen, so it stays visible once any option has been
                // picked.
                if (Objects.equals(intent_type, type_2015)) {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Right answer is:");
                    description.setText(answer);
                }else {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Explanation:");
                    description.setText(details);
                }
            }
        });


        //Radio button checked
        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String rb2 = radioButton2.getText().toString();
                // Same rule as the first option. Example: answer "Delhi", option 1 "Delhi", option
                // 2 "Mumbai". Checking option 2 paints it wrong; switching to option 1 then fires
                // option 2 unchecked (still unequal, painted wrong again) and option 1 checked
                // (equal, painted green), and neither colour is ever reset.
                if (isChecked && rb2.equals(answer)) {
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView2.setBackgroundResource(R.drawable.roundrightcircle);
                    textView2.setTextColor(Color.WHITE);
                }else if (!rb2.equals(answer)) {
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView2.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView2.setTextColor(Color.WHITE);
                }
                if (Objects.equals(intent_type, type_2015)) {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Right answer is:");
                    description.setText(answer);
                }else {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Explanation:");
                    description.setText(details);
                }
            }
        });


        // Radio button checked
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String rb3 = radioButton3.getText().toString();
                // Same comparison for the third option; a correct option that is unchecked falls
                // through both branches and keeps whatever colour it already has.
                if (isChecked && rb3.equals(answer)) {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView3.setBackgroundResource(R.drawable.roundrightcircle);
                    textView3.setTextColor(Color.WHITE);
                }else if (!rb3.equals(answer)) {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView3.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView3.setTextColor(Color.WHITE);
                }

                if (Objects.equals(intent_type, type_2015)) {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Right answer is:");
                    description.setText(answer);
                }else {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Explanation:");
                    description.setText(details);
                }
            }
        });

        // Radio button checked
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String rb4 = radioButton4.getText().toString();
                // Same comparison for the fourth option; before the response sets answer,
                // equals(null) is false, so this always takes the wrong branch.
                if (isChecked && rb4.equals(answer)) {
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView4.setBackgroundResource(R.drawable.roundrightcircle);
                    textView4.setTextColor(Color.WHITE);
                }else if (!rb4.equals(answer)) {
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView4.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView4.setTextColor(Color.WHITE);
                }
                // Whichever branch runs, the panel text is whatever answer or details held at the
                // time of the click; an empty string is shown if the response lacked that key.
                if (Objects.equals(intent_type, type_2015)) {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Right answer is:");
                    description.setText(answer);
                }else {
                    explanation.setVisibility(View.VISIBLE);
                    title.setText("Explanation:");
                    description.setText(details);
                }
            }
        });

        // Reveals the answer under an "Answer:" title regardless of intent_type, and leaves the
        // option colours untouched.
        view_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explanation.setVisibility(View.VISIBLE);
                title.setText("Answer:");
                description.setText(answer);
            }
        });


        // Sends the id this instance was launched with, not currentId, together with type under
        // the key "table", and relies on the server to return the following question's id.
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the extras here as well, so number and type match what fetch_latest
                // sent even if the fields were never set.
                Intent intent0=getIntent();
                if (intent0.getStringExtra("number")!=null){
                    number=intent0.getStringExtra("number");
                    Log.d("number",number);
                }
                if (intent0.getStringExtra("type")!=null){
                    type=intent0.getStringExtra("type");
                    Log.d("type",type);
                }
                Utility.showProgressDialog(QuestionDescNew.this,"Your hostel Loading");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.studycorner.example/App/next.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject jsonObject=new JSONObject(response);
                                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                                    // Every element of "result" starts a new instance and finishes
                                    // this one; an empty array leaves the user on this question
                                    // with the dialog already hidden.
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                        // optString yields "" for a missing "id", and the new
                                        // instance then requests an empty id.
                                        nextid=jsonObject2.optString("id");

                                        Intent intent = new Intent(getApplicationContext(), QuestionDescNew.class)
                                                .putExtra("number", nextid);
                                        startActivity(intent.putExtra("type",type));
                                        // Finishing keeps a single question screen on the back
                                        // stack, so back then goes straight to YearlyGk through
                                        // onBackPressed.
                                        finish();

                                    }

                                } catch (JSONException e) {
                                    Utility.hideProgressDialog();
                                    // Reached when the body is not a JSON object or has no
                                    // "result" array; the dialog was already hidden above, so the
                                    // toast is the only visible effect.
                                    MyToast3.show(getApplicationContext(), "Data not found!", false);
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Utility.hideProgressDialog();
                        // Any network, timeout or HTTP error ends here; the user stays on the
                        // current question.
                        MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

                    }
                }

                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Volley calls this when it builds the body of the POST, so it sends the
                        // values number and type hold at send time.
                        params.put("id",number);
                        params.put("table",type);
                        return params;
                    }

                };

                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // The values are a 100000 ms timeout, 1 retry and a backoff multiplier of 1, so a
                // dead connection can hold the dialog for about 200 s before the error toast.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,1,1));
                requestQueue.add(stringRequest);


            }
        });


        // Mirror of the next action, posting to the previous endpoint; only the URL differs.
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent0=getIntent();
                if (intent0.getStringExtra("number")!=null){
                    number=intent0.getStringExtra("number");
                    Log.d("number",number);
                }
                if (intent0.getStringExtra("type")!=null){
                    type=intent0.getStringExtra("type");
                    Log.d("type",type);
                }
                Utility.showProgressDialog(QuestionDescNew.this,"Your hostel Loading");
                // A successful response replaces this activity exactly as next does, with the
                // returned id and the same type.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.studycorner.example/App/previous.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject jsonObject=new JSONObject(response);
                                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                        nextid=jsonObject2.optString("id");

                                        Intent intent = new Intent(getApplicationContext(), QuestionDescNew.class)
                                                .putExtra("number", nextid);
                                        startActivity(intent.putExtra("type",type));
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
                }

                ) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id",number);
                        params.put("table",type);
                        return params;
                    }

                };

                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,1,1));
                requestQueue.add(stringRequest);
            }
        });

    }


    /**
     * Saves the bitmap field to the pictures folder under the name "my_screenshot" and reports the
     * returned path in a toast.
     */
    private void saveScreenshot() {

        try {

            // Our file path
            File file = ScreenShott.getInstance().saveScreenshotToPicturesFolder(QuestionDescNew.this, bitmap,"my_screenshot");

            // Show screenshot saved message
            Toast.makeText(QuestionDescNew.this, "Screenshot Saved at " + file.getAbsolutePath(),
                    Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 100, raised by the screenshot click, is handled; other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {

            case 100:

                // The helper decides between granted and denied from grantResults and calls the
                // matching method of the listener.
                RuntimePermissionUtil.onRequestPermissionsResult(grantResults, new RPResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Checks the first result only, which matches the single permission
                        // requested; a grant repeats the save with the last captured bitmap.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            saveScreenshot();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Denial only informs the user; the preview overlay and the captured
                        // bitmap are left as they are.
                        Toast.makeText(QuestionDescNew.this,
                                "Permission Denied! You cannot save image!", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }


    /**
     * Loads the question named by the "number" extra within the set named by the "type" extra
     * (sent under the key "year") and fills the views and the answer, details and bound fields.
     */
    public void fetch_latest()
    {
        Intent intent0=getIntent();
        if (intent0.getStringExtra("number")!=null){
            number=intent0.getStringExtra("number");
            Log.d("number",number);
        }
        if (intent0.getStringExtra("type")!=null){
            type=intent0.getStringExtra("type");
            Log.d("type",type);
        }
        // The dialog is hidden in the response path and in the error path, so each finished
        // request clears it.
        Utility.showProgressDialog(QuestionDescNew.this,"Your hostel Loading");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.studycorner.example/App/GK_id.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            JSONArray jsonArray=jsonObject.getJSONArray("result");
                            // Each element overwrites the same views and fields, so if the array
                            // holds several questions the last one is what stays on screen.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject2=jsonArray.getJSONObject(i);

                                qn.setText(jsonObject2.optString("id"));
                                currentId =jsonObject2.optString("id");
                                // optString never returns null; keys absent from the response set
                                // the views and fields to empty strings, so the option checks then
                                // compare against "".
                                question.setText(jsonObject2.optString("heading"));
                                radioButton1.setText(jsonObject2.optString("option1"));
                                radioButton2.setText(jsonObject2.optString("option2"));
                                radioButton3.setText(jsonObject2.optString("option3"));
                                radioButton4.setText(jsonObject2.optString("option4"));
                                // The key strings must match the server response exactly; a
                                // mismatch leaves answer or details as "".
                                answer = jsonObject2.optString("right answare");
                                details = jsonObject2.optString("details");
                                firstid=jsonObject2.optString("first id");
                                last=jsonObject2.optString("last id");

                                // Previous is hidden when this question is the one named "last
                                // id", and next when it is the one named "first id". Example:
                                // first id "1", last id "50", current "50" hides previous and
                                // shows next; current "1" hides next and shows previous.
                                if (Objects.equals(last,currentId)){
                                    pre.setVisibility(View.GONE);
                                }else {
                                    pre.setVisibility(View.VISIBLE);
                                }

                                if (Objects.equals(firstid,currentId)){
                                    nxt.setVisibility(View.GONE);
                                }else {
                                    nxt.setVisibility(View.VISIBLE);
                                }

                            }

                        } catch (JSONException e) {
                            Utility.hideProgressDialog();
                            // A malformed body leaves the views as they were and leaves answer
                            // null, so every option choice is then painted wrong.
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
        }

        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // number or type may still be null here if the launching intent lacked those
                // extras.
                params.put("id",number);
                params.put("year",type);
                return params;
            }

        };

        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // Same long timeout and single retry as the navigation requests, so the loading dialog can
        // stay up for a long time on a dead connection.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,1,1));
        requestQueue.add(stringRequest);
    }


    /**
     * Does not call super; instead it always opens YearlyGk with the current type and finishes, so
     * back never returns to an earlier question.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(getApplicationContext(), YearlyGk.class).putExtra("type",type));
        // Called after startActivity here, while the action bar handler calls it before starting
        // the same screen.
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        finish();
    }

}
