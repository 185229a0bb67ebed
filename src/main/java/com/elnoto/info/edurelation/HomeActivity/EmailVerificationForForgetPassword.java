/*
 * Middle step of the password reset: it collects the code typed into a Pinview and POSTs it with
 * the email from the previous screen to a code-check endpoint. On an "ok" status it forwards the
 * same email and code to ChangePassword as "email" and "otp" extras, where they are sent again
 * with the new password. The otp field is written only by the Pinview callback and read by both
 * the click handler and getParams. The progress dialog is hidden first thing in every response,
 * and toasts report a mismatch or a network error.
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
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailVerificationForForgetPassword extends DrawerActivity {
    /**
     * Loaded once in onCreate from the bundled font resource and applied to the heading.
     */
    Typeface typeface;
    private Pinview pinView;
    TextView headingText;
    RelativeLayout nextLayout;

    /**
     * email is set from the Intent; otp stays null until the Pinview callback fires.
     */
    String email,otp;
    TextView resendCodeText;

    String name,mobile,gender,password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_email_verification_for_forget_password, null, false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.addView(contentView, 0);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        headingText=findViewById(R.id.b1);

        pinView = findViewById(R.id.pinview1);

        typeface = ResourcesCompat.getFont(this, R.font.oswaldbold);
        // Only the heading gets the custom font on this screen.
        headingText.setTypeface(typeface);

        // otp is set only from this callback, so until it fires the Next handler sees null and
        // asks for the code.
        pinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                otp = pinview.getValue();
            }

        });

        final Intent k = getIntent();
        // Guards Log.d against a null message; a missing extra leaves email null, and that null is
        // then sent.
        if (k.getStringExtra("email") != null) {
            email = k.getStringExtra("email");
            Log.d("email",email);
        }

        nextLayout=findViewById(R.id.next);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both null (callback never fired) and empty values are rejected before any
                // request is built.
                if (otp == null || otp.isEmpty()) {
                    MyToast.show(EmailVerificationForForgetPassword.this,"Please Enter OTP",false);
                }else {
                    Utility.showProgressDialog(EmailVerificationForForgetPassword.this,"Your hostel Loading");
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.campus-app.example/App/campaire_code.php/",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Hidden before parsing, so the dialog goes away even when the
                                    // status is neither "ok" nor "alert".
                                    Utility.hideProgressDialog();
                                    Log.d("Special_List", response);
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // The keys "email" and "otp" match the ones ChangePassword
                                        // reads, so the verified code travels to the final
                                        // request.
                                        if(object.getString("status").equalsIgnoreCase("ok")){
                                            Intent k=new Intent(getApplicationContext(),ChangePassword.class);
                                            k.putExtra("email",email);
                                            k.putExtra("otp",otp);
                                            startActivity(k);
                                        }
                                        else if(object.getString("status").equalsIgnoreCase("alert")) {
                                            MyToast.show(EmailVerificationForForgetPassword.this,"Code Do Not Match!",false);
                                            MyToast.show(EmailVerificationForForgetPassword.this,"Please Enter Again Code",false);
                                        }
                                    } catch (JSONException e) {
                                        // Reached when the body is not JSON or has no "status"
                                        // key.
                                        MyToast.show(EmailVerificationForForgetPassword.this,"Failed",false);
                                        Utility.hideProgressDialog();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Utility.hideProgressDialog();
                                    error.printStackTrace();
                                    MyToast.show(EmailVerificationForForgetPassword.this,"Connection Time Out Error !!!"+error,false);
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // The server receives the code as "user_code" together with the email
                            // it was sent to.
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("user_code",otp);
                            params.put("email",email);
                            return params;
                        }
                    };
                    // Uses the activity as context here, where the other screens pass the
                    // application context.
                    RequestQueue requestQueue = Utility.requestQueue(EmailVerificationForForgetPassword.this);
                    // Same timing as the other screens: up to 100 s, then one retry of up to 200
                    // s.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                            1,
                            1.0f)); //to handle timeout error in volley..
                    requestQueue.add(stringRequest);
                }
            }
        });
    }
}
