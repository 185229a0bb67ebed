/*
 * Completes sign-up by email code. It reads name, mobile, email, password and gender from the
 * launching Intent, collects the code from a Pinview, and POSTs all six values to the registration
 * endpoint. An "ok" status opens the login screen and "alert" reports a wrong code. A separate
 * resend link POSTs only the email to a mail endpoint whose reply is a "result" array, with one
 * toast per element. Both requests use the Utility progress dialog and the same retry settings,
 * and their getParams read the activity's fields at send time.
 */
package com.elnoto.info.edurelation.HomeActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.goodiebag.pinview.Pinview;
import com.elnoto.info.edurelation.DrawerActivity;
import com.elnoto.info.edurelation.MyToast;
import com.elnoto.info.edurelation.MyToast2;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailVerificationScreen extends DrawerActivity {
    Typeface typeface;
    private Pinview pinView;
    TextView headingText;
    RelativeLayout nextLayout;

    /**
     * otp is null until the Pinview callback runs; email is also sent by the resend request.
     */
    String email,otp;
    TextView resendCodeText;

    /**
     * Copied from the Intent in onCreate and sent unchanged with the registration request.
     */
    String name,mobile,gender,password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_email_verification_screen, null, false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.addView(contentView, 0);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        resendCodeText=findViewById(R.id.bbb);
        headingText=findViewById(R.id.b1);

        pinView = findViewById(R.id.pinview1);

        typeface = ResourcesCompat.getFont(this, R.font.oswaldbold);
        // The resend link and the heading share the same custom font.
        resendCodeText.setTypeface(typeface);
        headingText.setTypeface(typeface);

        pinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                // The only place otp is assigned, so Next stays blocked until the Pinview reports
                // entered data.
                otp = pinview.getValue();
            }

        });

        final Intent k = getIntent();
        // Each extra is copied only when present, so a missing one leaves its field null and that
        // null goes into the params map.
        if (k.getStringExtra("name") != null) {
            name = k.getStringExtra("name");
            Log.d("name",name);
        }
        if (k.getStringExtra("mobile") != null) {
            mobile = k.getStringExtra("mobile");
            Log.d("mobile",mobile);
        }
        if (k.getStringExtra("email") != null) {
            email = k.getStringExtra("email");
            Log.d("email",email);
        }
        if (k.getStringExtra("password") != null) {
            // Unlike the other four extras, the password is copied without being logged.
            password = k.getStringExtra("password");
        }
        if (k.getStringExtra("gender") != null) {
            gender = k.getStringExtra("gender");
            Log.d("gender",gender);
        }

        nextLayout=findViewById(R.id.next);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a code that was never entered (null) as well as an empty one.
                if (otp == null || otp.isEmpty()) {
                    MyToast.show(EmailVerificationScreen.this,"Please Enter OTP",false);
                }else {
                    Utility.showProgressDialog(EmailVerificationScreen.this,"Your hostel Loading");
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.campus-app.example/App/registration.php/",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Hidden before parsing, so any status, including an unknown
                                    // one, clears the dialog.
                                    Utility.hideProgressDialog();
                                    Log.d("Special_List", response);
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // Compared ignoring case; on success the login screen
                                        // opens on top and this screen is not finished.
                                        if(object.getString("status").equalsIgnoreCase("ok")){
                                            MyToast2.show(EmailVerificationScreen.this,"Registration successfully Done!!!!",false);
                                            Intent k=new Intent(getApplicationContext(),LoginScreen.class);
                                            startActivity(k);
                                        }
                                        // A separate if, not else-if, but one status cannot equal
                                        // both strings, so at most one branch shows toasts.
                                        if(object.getString("status").equalsIgnoreCase("alert")) {
                                            MyToast.show(EmailVerificationScreen.this,"Code Do Not Match!",false);
                                            MyToast.show(EmailVerificationScreen.this,"Please Enter Again Code",false);
                                        }
                                    } catch (JSONException e) {
                                        MyToast.show(EmailVerificationScreen.this,"Failed",false);
                                        Utility.hideProgressDialog();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Utility.hideProgressDialog();
                                    error.printStackTrace();
                                    MyToast.show(EmailVerificationScreen.this,"Connection Time Out Error !!!"+error,false);
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // All five sign-up fields plus the typed code, sent as "user_code", go
                            // in one form body.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("name", name);
                            params.put("email", email);
                            params.put("mobile",mobile);
                            params.put("gender", gender);
                            params.put("password", password);
                            params.put("user_code",otp);
                            return params;
                        }
                    };
                    // Uses the activity as context, while the resend request below uses the
                    // application context.
                    RequestQueue requestQueue = Utility.requestQueue(EmailVerificationScreen.this);
                    // Up to 100000 ms for the first try, then one retry whose timeout doubles to
                    // 200000 ms because the multiplier is 1.0.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                            1,
                            1.0f)); //to handle timeout error in volley..
                    requestQueue.add(stringRequest);
                }
            }
        });

        // No input check here: the request is sent with whatever email arrived in the Intent, even
        // when it is null.
        resendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.showProgressDialog(EmailVerificationScreen.this,"Your hostel Loading");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.campus-app.example/App/mail_function.php/",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Utility.hideProgressDialog();
                                Log.d("Special_List", response);
                                try {
                                    // This reply is an object holding a "result" array, unlike the
                                    // flat "status" object of the registration reply.
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray array = jsonObject.getJSONArray("result");
                                    // Each element is handled on its own, so two elements give two
                                    // toasts and an empty array gives none.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        // "ok" confirms a new code was mailed; "alert" means the
                                        // address is already registered.
                                        if (object.getString("status").equalsIgnoreCase("ok")) {
                                            MyToast2.show(EmailVerificationScreen.this,"We have send you a code on your email address for verification!",false);
                                        }
                                        else if(object.getString("status").equalsIgnoreCase("alert"))
                                            MyToast.show(EmailVerificationScreen.this,"That email address already exist. Enter different email address! ",false);
                                    }

                                } catch (JSONException e) {
                                    // Shown when "result" is missing, is not an array, or an
                                    // element lacks "status".
                                    MyToast.show(EmailVerificationScreen.this,"Data Not Found!",false);
                                    Utility.hideProgressDialog();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Utility.hideProgressDialog();
                                error.printStackTrace();
                                MyToast.show(EmailVerificationScreen.this,"Connection Time Out Error !!!"+error,false);
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Only the email is needed to mail a new code.
                        params.put("email", email);
                        return params;
                    }
                };
                RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                // Same 100 s timeout, one retry and 1.0 backoff as the registration request.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                        1,
                        1.0f));
                requestQueue.add(stringRequest);
            }
        });
    }
}
