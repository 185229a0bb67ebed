/*
 * Shows one multiple-choice grammar question that a server returns for the "number" and "type"
 * extras of the launching Intent. fetch_latest posts those two values, and its response callback
 * fills the question, four radio-button labels, the answer field and the visibility of the
 * previous and next buttons. The four check listeners, the answer link, the share and copy actions
 * all read the shared answer field and the current labels, so they only reflect real data after
 * that response has been parsed. The next and previous buttons post the current id to their own
 * endpoints, then start a fresh instance of this activity with the returned id and finish this
 * one. The screenshot action captures the screen, shows it in a preview layout and saves it to the
 * pictures folder, retrying the save from the permission callback.
 */
package com.elnoto.info.edurelation.GkQuestionDesc;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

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
import com.elnoto.info.edurelation.GeneralKnowledge.GrammarGkQuestion;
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
 * The fields are shared between the listeners installed in onCreate and the request callbacks, so
 * a value written by one callback, such as answer, is what every later click sees.
 */
public class GrammarQuestionDescription extends AppCompatActivity {
    LinearLayout cardView1;
    LinearLayout linearLayout1;
    LinearLayout cardView2;
    LinearLayout linearLayout2;
    LinearLayout cardView3;
    LinearLayout linearLayout3;
    LinearLayout cardView4;
    LinearLayout linearLayout4;
    LinearLayout layout_copy,layout_share,layout_screenshot;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    TextView textView4;
    TextView qn,copy,share,screenshot;
    RadioGroup radioGroup;
    TextView title,view_answer,question;
    TextView description;
    LinearLayout explanation;
    ActionBar actionBar;
    Button nxt,pre;
    TextView bb;
    /**
     * Correct option text from the most recent question response. It is null until that response
     * is parsed, and String.equals(null) is false, so before then no option can match and every
     * checked option takes the wrong-answer styling.
     */
    String answer;
    String type_2015 = "2015";
    /**
     * Passed with request code 100, the same code that onRequestPermissionsResult switches on.
     */
    private static final String[] requestWritePermission = {WRITE_EXTERNAL_STORAGE};
    RelativeLayout rell;
    ImageView imageView;
    /**
     * Kept in a field so that saveScreenshot can be called a second time from the permission
     * callback and still save the capture taken on the click.
     */
    private Bitmap bitmap;
    /**
     * number and type come from the Intent extras and are sent as POST parameters; currentId,
     * firstid and last come from the question response and decide which navigation buttons are
     * shown.
     */
    String number,type,intent_type,currentId,firstid,last,details;
    /**
     * Id returned by the next or previous endpoint, passed as the "number" extra to the new
     * instance.
     */
    String nextid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_question_description);
        // The request is asynchronous, and the view fields its response callback writes are
        // assigned further down in onCreate. It also copies the extras into number and type, which
        // the drawer click and the back handler pass on.
        fetch_latest();
        actionBar = getActionBar();
        // Home and title are hidden so that only the custom view inflated below fills the action
        // bar.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        LayoutInflater mInflater = LayoutInflater.from(this);

        // Inflated with no parent and then installed as the action bar's custom view; the drower
        // layout looked up below belongs to the activity layout or this view.
        View mCustomView = mInflater.inflate(R.layout.action_quiz, null);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drower);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                overridePendingTransition(R.anim.rightin,R.anim.slideleft);
                // Sends the current type on to the list screen; it is null if the launching Intent
                // carried no "type" extra.
                startActivity(new Intent(getApplicationContext(), GrammarGkQuestion.class).putExtra("type",type));

            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        imageView = (ImageView) findViewById(R.id.iv_saved);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton2);
        radioButton3 = (RadioButton) findViewById(R.id.radioButton3);
        radioButton4 = (RadioButton) findViewById(R.id.radioButton4);
        cardView1 = (LinearLayout) findViewById(R.id.card1);
        cardView2 = (LinearLayout) findViewById(R.id.card2);
        cardView3 = (LinearLayout) findViewById(R.id.card3);
        cardView4 = (LinearLayout) findViewById(R.id.card4);
        linearLayout1 = (LinearLayout) findViewById(R.id.layout1);
        linearLayout2 = (LinearLayout) findViewById(R.id.layout2);
        linearLayout3 = (LinearLayout) findViewById(R.id.layout3);
        linearLayout4 = (LinearLayout) findViewById(R.id.layout4);
        bb = (TextView) findViewById(R.id.backk);
        rell = (RelativeLayout) findViewById(R.id.lllout);


        textView1 = (TextView) findViewById(R.id.text1);
        textView2 = (TextView) findViewById(R.id.text2);
        textView3 = (TextView) findViewById(R.id.text3);
        textView4 = (TextView) findViewById(R.id.text4);
        view_answer = (TextView) findViewById(R.id.view_answer);
        description = (TextView) findViewById(R.id.description);
        qn = (TextView) findViewById(R.id.qn);
        title = (TextView) findViewById(R.id.title);
        layout_copy = (LinearLayout) findViewById(R.id.lay_copy);
        layout_share = (LinearLayout) findViewById(R.id.lay_share);
        layout_screenshot = (LinearLayout) findViewById(R.id.lay_screenshot);
        pre = (Button) findViewById(R.id.pre);
        nxt = (Button) findViewById(R.id.nxt);
        // Cached once here and used by the copy handler on every click.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        question = (TextView) findViewById(R.id.question);

        explanation = (LinearLayout) findViewById(R.id.layout_explanation);
        // The app id and ad unit id are passed as they stand. The template view is only made
        // visible and bound inside the load callback, so if no ad arrives it keeps the visibility
        // the layout gave it.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        // Looked up when the ad arrives rather than in onCreate; by then
                        // setContentView has run, so the lookup finds the template in this layout.
                        TemplateView template = findViewById(R.id.my_template);

                        template.setVisibility(View.VISIBLE);

                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }

                })
                .build();
        // No ad listener is set on the loader, so a failed load produces no callback here and the
        // template is left untouched.
        adLoader.loadAd(new AdRequest.Builder().build());

        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the labels as they are at click time, so sharing before the question loads
                // sends whatever text the layout holds.
                String qq = question.getText().toString();
                String aa = radioButton1.getText().toString();
                String bb = radioButton2.getText().toString();
                String cc = radioButton3.getText().toString();
                String dd = radioButton4.getText().toString();


                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Quiz Portal");
                // For question "X" and options "A" to "D" this gives "Q. X", then "(a) A" to "(d)
                // D" on their own lines, then the download line; the copy handler below builds the
                // same string.
                String text = "Q. " + qq + "\n(a) " + aa + "\n(b) " + bb + "\n(c) " + cc + "\n(d) " + dd + "\n" + "For more download app";
                text = text + "\nhttps://www.quiz-portal.example/install-app.php\n";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                // The chooser lets the user pick the target app; the subject extra is only used by
                // targets that read it.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qq = question.getText().toString();
                String aa = radioButton1.getText().toString();
                String bb = radioButton2.getText().toString();
                String cc = radioButton3.getText().toString();
                String dd = radioButton4.getText().toString();

                // Same text as the share action, so what is pasted matches what would be shared.
                String text = "Q. " + qq + "\n(a) " + aa + "\n(b) " + bb + "\n(c) " + cc + "\n(d) " + dd + "\n" + "For more download app";
                text = text + "\nhttps://www.quiz-portal.example/install-app.php\n";
                // Creates a new text clip to put on the clipboard
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);


                // Shown on every click, since nothing here checks whether the clip was accepted.
                Toast.makeText(getApplicationContext(), "Text Copied",
                        Toast.LENGTH_SHORT).show();

            }
        });
        layout_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request is asynchronous, so the capture and save below run
                // without waiting for the answer; if the user grants it later,
                // onRequestPermissionsResult saves the same bitmap again.
                RuntimePermissionUtil.requestPermission(GrammarQuestionDescription.this, requestWritePermission, 100);
                // The capture is taken from the root view of the clicked view before rell is made
                // visible, so the preview layout is not in the saved image.
                bitmap = ScreenShott.getInstance().takeScreenShotOfRootView(v);
                rell.setVisibility(View.VISIBLE);
                // The preview shows exactly the bitmap that saveScreenshot writes, since both read
                // the same field.
                imageView.setImageBitmap(bitmap);
                saveScreenshot();
            }
        });
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the preview; the saved file and the bitmap field are kept.
                rell.setVisibility(View.GONE);
            }
        });
        // This listener fires on both check and uncheck. The else branch covers a wrong pick and
        // also this button being unchecked when another option is chosen, unless it holds the
        // correct answer, which keeps its styling.
        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Compared on displayed text, so the match depends on the server sending option
                // and answer strings that are exactly equal, including case and spaces. For
                // example, with answer "went" and this label "went", a check applies the green
                // styling.
                String rb1 = radioButton1.getText().toString();
                if (isChecked && rb1.equals(answer)) {
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView1.setBackgroundResource(R.drawable.roundrightcircle);
                    textView1.setTextColor(Color.WHITE);

                } else if (!rb1.equals(answer)) {
                    // None of the backgrounds set in either branch are ever restored, so once an
                    // option has been marked it stays marked for the life of this screen, even
                    // after another option is chosen.
                    linearLayout1.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView1.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView1.setTextColor(Color.WHITE);

                }
                // Runs on every check change, including the uncheck of the option being left, so
                // the explanation is shown and the title replaced each time the selection moves.
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rules as the first option, applied to the second option's views.
                String rb2 = radioButton2.getText().toString();
                if (isChecked && rb2.equals(answer)) {
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView2.setBackgroundResource(R.drawable.roundrightcircle);
                    textView2.setTextColor(Color.WHITE);
                } else if (!rb2.equals(answer)) {
                    linearLayout2.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView2.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView2.setTextColor(Color.WHITE);
                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);

            }
        });
        radioButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rules as the first option, applied to the third option's views.
                String rb3 = radioButton3.getText().toString();
                if (isChecked && rb3.equals(answer)) {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView3.setBackgroundResource(R.drawable.roundrightcircle);
                    textView3.setTextColor(Color.WHITE);
                } else if (!rb3.equals(answer)) {
                    linearLayout3.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView3.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView3.setTextColor(Color.WHITE);
                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        radioButton4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rules as the first option, applied to the fourth option's views.
                String rb4 = radioButton4.getText().toString();
                if (isChecked && rb4.equals(answer)) {
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_green);
                    cardView4.setBackgroundResource(R.drawable.roundrightcircle);
                    textView4.setTextColor(Color.WHITE);

                } else if (!rb4.equals(answer)) {
                    linearLayout4.setBackgroundResource(R.drawable.gnt_rounded_corners_shape_ew);
                    cardView4.setBackgroundResource(R.drawable.roundwrongcircle);
                    textView4.setTextColor(Color.WHITE);
                }
                explanation.setVisibility(View.VISIBLE);
                title.setText("Right answer is:");
                description.setText(answer);
            }
        });
        // Reveals the answer without choosing an option; a later pick replaces the "Answer:" title
        // with "Right answer is:".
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
                // Re-reads the extras of this activity's own Intent; if an extra is missing the
                // field keeps the value set in fetch_latest.
                Intent intent = getIntent();
                if (intent.getStringExtra("number") != null) {
                    number = intent.getStringExtra("number");
                    Log.d("number", number);
                }
                if (intent.getStringExtra("type") != null) {
                    type = intent.getStringExtra("type");
                    Log.d("type", type);
                }
                // Each path through the callbacks below hides this dialog again, on success, on a
                // parse failure and on a network error.
                Utility.showProgressDialog(GrammarQuestionDescription.this, "Your hostel Loading");
                // Sends the current id and type, under the key "table", to the endpoint that
                // returns the following question.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.quiz-portal.example/App/next.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    JSONArray array = jsonObject1.getJSONArray("result");
                                    // Each element in "result" starts its own new instance with
                                    // that id and finishes this one. An empty array starts
                                    // nothing, and the screen stays as it is with the dialog
                                    // already hidden.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        nextid = jsonObject.optString("id");
                                        startActivity(new Intent(getApplicationContext(), GrammarQuestionDescription.class).putExtra("number",nextid).putExtra("type",type));
                                        finish();

                                    }
                                } catch (JSONException e) {
                                    // Reached when the response is not JSON or has no "result"
                                    // array; the dialog was already hidden at the top of
                                    // onResponse, so this second call only repeats it.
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
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", number);
                        params.put("table", type);
                        return params;

                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // 100000 ms timeout, 1 retry and a backoff multiplier of 1.0, so the retry also
                // waits 100000 ms. A dead connection can keep the dialog up for about 200 s.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);

            }
        });
        pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the next button, using the same extras and the same parameter keys.
                Intent intent = getIntent();
                if (intent.getStringExtra("number") != null) {
                    number = intent.getStringExtra("number");
                    Log.d("number", number);
                }
                if (intent.getStringExtra("type") != null) {
                    type = intent.getStringExtra("type");
                    Log.d("type", type);
                }
                Utility.showProgressDialog(GrammarQuestionDescription.this, "Your hostel Loading");
                // Same request shape as the next button, aimed at the endpoint that returns the
                // preceding question.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.quiz-portal.example/App/previous.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    JSONArray array = jsonObject1.getJSONArray("result");
                                    // As with next, each returned id starts a new instance and
                                    // finishes this one; an empty array leaves the screen
                                    // unchanged.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        nextid = jsonObject.optString("id");
                                        startActivity(new Intent(getApplicationContext(), GrammarQuestionDescription.class).putExtra("number",nextid).putExtra("type",type));
                                        finish();

                                    }
                                } catch (JSONException e) {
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
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", number);
                        params.put("table", type);
                        return params;

                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // Same timeout and single retry as the next request, so a dead connection again
                // holds the dialog for about 200 s.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
                requestQueue.add(stringRequest);

            }
        });
    }


    /**
     * Saves the bitmap field under the name "my_screenshot" and reports the resulting absolute
     * path. Any exception, including a save attempted before the permission was granted, is only
     * printed, and no toast is shown.
     */
    private void saveScreenshot() {
        try {
            File file = ScreenShott.getInstance().saveScreenshotToPicturesFolder(this, bitmap,
                    "my_screenshot");

            Toast.makeText(this, "Screenshot Saved at " + file.getAbsolutePath(),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only request code 100, the screenshot permission, is handled; results for any other code
        // are ignored.
        switch (requestCode) {
            case 100:
                // Hands the grant results to the helper along with a listener whose two methods
                // either save again or tell the user that saving is not possible.
                RuntimePermissionUtil.onRequestPermissionsResult(grantResults,
                        new RPResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Only one permission was requested, so the first grant result is
                                // the one that decides whether to save.
                                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                    saveScreenshot();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                Toast.makeText(GrammarQuestionDescription.this, "Permission Denied! You cannot save image!",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }

    }
    /**
     * Reads the extras, posts them to the question endpoint and fills the views from the response.
     * This request sends type under the key "year", while the next and previous requests send it
     * under "table".
     */
    public void fetch_latest() {
        Intent intent = getIntent();
        if (intent.getStringExtra("number") != null) {
            number = intent.getStringExtra("number");
            Log.d("number", number);
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
            Log.d("type", type);
        }
        Utility.showProgressDialog(GrammarQuestionDescription.this, "Your hostel Loading");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.quiz-portal.example/App/GK_id.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            JSONArray array = jsonObject1.getJSONArray("result");
                            // Each element overwrites the same views and fields, so with several
                            // elements the last one is what is shown and what answer holds; with
                            // none, the views keep their layout text and answer stays null.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                qn.setText(jsonObject.optString("id"));
                                // Kept separately from the qn label so that it can be compared
                                // with the first and last ids below.
                                currentId = jsonObject.optString("id");
                                question.setText(jsonObject.optString("heading"));
                                radioButton1.setText(jsonObject.optString("option1"));
                                radioButton2.setText(jsonObject.optString("option2"));
                                radioButton3.setText(jsonObject.optString("option3"));
                                radioButton4.setText(jsonObject.optString("option4"));
                                // The key is read exactly as written, and a missing key gives the
                                // empty string from optString.
                                answer = jsonObject.optString("right answare");
                                firstid = jsonObject.optString("first id");
                                last = jsonObject.optString("last id");
                                // Example: with first id "1", last id "40" and current id "1", the
                                // next button is hidden and the previous button shown.
                                // Objects.equals avoids a null check, and because optString
                                // returns "" for missing keys, a response with none of the three
                                // ids makes both tests true and hides both buttons.
                                if (Objects.equals(last, currentId)){
                                    pre.setVisibility(View.GONE);
                                }else {
                                    pre.setVisibility(View.VISIBLE);
                                }
                                if (Objects.equals(firstid, currentId)){
                                    nxt.setVisibility(View.GONE);
                                }else {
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
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure or timeout after the retry ends here; the views keep their
                // layout text and answer stays null.
                volleyError.printStackTrace();
                Utility.hideProgressDialog();
                MyToast3.show(getApplicationContext(), "Connection time out error !!!", false);

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", number);
                // The same type value that the navigation requests send as "table" goes out here
                // as "year".
                params.put("year", type);
                return params;

            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // Same timeout and single retry as the navigation requests, so a dead connection can keep
        // the dialog up for about 200 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(stringRequest);

    }

    /**
     * Back always opens the question list for the current type and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        // Passes the current type so that the list opens on the same category; it is null if the
        // launching Intent had no "type" extra.
        startActivity(new Intent(getApplicationContext(), GrammarGkQuestion.class).putExtra("type",type));
        overridePendingTransition(R.anim.rightin,R.anim.slideleft);
        finish();

    }
    }
