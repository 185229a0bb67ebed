/*
 * Handles email and password sign-in, with its layout inflated into the drawer layout that
 * DrawerActivity supplies. A login tap checks the email format and a non-empty password, then
 * loginCheck posts the fields with Volley and reads the JSON reply. On status ok it records the
 * session in ManagerSession and the name and email in PreferenceNew, opens OnlineExamActivity and
 * finishes. Every other outcome shows a toast and leaves the user on this screen. The progress
 * dialog opened before the request is hidden in each response and error branch.
 */
package com.elnoto.info.edurelation.HomeActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.elnoto.info.edurelation.DrawerActivity;
import com.elnoto.info.edurelation.ManagerSession;
import com.elnoto.info.edurelation.MyToast;
import com.elnoto.info.edurelation.MyToast2;
import com.elnoto.info.edurelation.OtherActivity.MainActivity;
import com.elnoto.info.edurelation.OtherActivity.OnlineExamActivity;
import com.elnoto.info.edurelation.PreferenceNew;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreen extends DrawerActivity {
    /**
     * email and pass hold the trimmed input that the click handler checks; email1 and pass1 hold
     * the untrimmed field text that getParams posts.
     */
    String email, pass, email1, pass1;
    EditText e1, e2;
    Button login;
    TextView regii, sk;
    TextView forget;
    ManagerSession managerSession;
    private String TAG = LoginScreen.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_login_screen, null, false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Index 0 makes this content the drawer layout's first child, the position DrawerLayout
        // uses for main content, so the drawer panels are drawn above it.
        drawer.addView(contentView, 0);

        MultiDex.install(this);
        // Keeps the keyboard closed when the screen opens, even though the screen has EditText
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        login = (Button) findViewById(R.id.bt_login);
        forget = (TextView) findViewById(R.id.tvForgetPass);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ForgetPassword.class));
            }
        });
        e1 = (EditText) findViewById(R.id.ed1);
        e2 = (EditText) findViewById(R.id.ed2);
        regii = (TextView) findViewById(R.id.create);
        regii.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), RegistrationScreen.class));

            }
        });
        managerSession = new ManagerSession(getApplicationContext());
        // An existing session opens the exam screen directly.
        if (managerSession.isLoggedIn()) {
            Intent intent = new Intent(getApplicationContext(), OnlineExamActivity.class);
            startActivity(intent);
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email = e1.getText().toString().trim();
                pass = e2.getText().toString().trim();
                String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
                if ((!email.isEmpty()) && email.matches(emailPattern)) {
                    // The email is checked first, so with both fields empty only the email toast
                    // appears. Any non-empty password passes here.
                    if (pass.isEmpty() ) {
                        MyToast.show(getApplicationContext(), "Please Enter valid Password!", false);
                    } else {
                        loginCheck();
                    }
                }  else {
                    MyToast.show(getApplicationContext(), "Please Enter Valid Email Id!", false);
                }
            }
        });
    }

    private void loginCheck() {
        email1 = e1.getText().toString();
        pass1 = e2.getText().toString();
        // Shown here and hidden in every branch of both listeners below, so each path that ends
        // the request dismisses it.
        Utility.showProgressDialog(LoginScreen.this, "Your hostel Loading");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.learning-portal.example/App/login.php/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("my response is",response);
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing status key makes getString throw, which lands in the JSONException
                    // branch. Status is compared ignoring case, so OK also counts as success.
                    if (json.getString("status").equalsIgnoreCase("ok")) {
                        // only a successful login may open a session
                        managerSession.createLoginSession(email);
                        JSONObject jsonObject = json.getJSONObject("user_detail");
                        String name = jsonObject.optString("name");
                        // This local shadows the email field. The preferences receive the address
                        // the server returns, while the session above was created from the trimmed
                        // address that was typed.
                        String email = jsonObject.optString("email");
                        PreferenceNew.getInstance(LoginScreen.this).setLogged(true);
                        PreferenceNew.getInstance(LoginScreen.this).setCustName(name);
                        PreferenceNew.getInstance(LoginScreen.this).setUsername(email);
                        MyToast2.show(LoginScreen.this, "Login Successfully Done!!", false);
                        startActivity(new Intent(LoginScreen.this, OnlineExamActivity.class));
                        Utility.hideProgressDialog();
                        finish();
                    } else if (json.getString("status").equalsIgnoreCase("error")) {
                        MyToast.show(LoginScreen.this, "Invalid Email Id Or Password!!", false);
                        Utility.hideProgressDialog();
                    } else {
                        MyToast.show(LoginScreen.this, "Something went wrong!!!", false);
                        Utility.hideProgressDialog();
                    }
                } catch (JSONException e1) {
                    MyToast.show(LoginScreen.this, "Error while reading data try again !!!", false);
                    Utility.hideProgressDialog();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utility.hideProgressDialog();
                // The VolleyError's string form is appended to the fixed text, so the toast also
                // carries the error's own description.
                MyToast.show(LoginScreen.this, "Connection Time Out Error !!!" + error, false);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("email", email1);
                map.put("password", pass1);
                return map;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(this);
        // The timeout is 100000 ms with one retry and a backoff multiplier of 1. The retry's
        // timeout becomes 100000 + 100000 × 1 = 200000 ms, so a server that never answers can keep
        // the dialog up for about 300 seconds before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Back starts MainActivity with the slide transition and finishes this screen. An interstitial
     * is requested in parallel and only shown if it loads.
     */
    @Override
    public void onBackPressed() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(R.anim.rightin, R.anim.slideleft);
        // Finishing keeps the login screen off the back stack once MainActivity is started.
        finish();
    }
}
