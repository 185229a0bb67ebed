/*
 * First step of the password reset. It checks the typed email against a pattern and POSTs it to
 * the forgot-password mail endpoint, whose reply is an object with a "result" array. For each
 * element whose status is "ok", it opens EmailVerificationForForgetPassword with the email as an
 * extra. An "alert" status means the address is not registered. The email field is set on click
 * and read both by getParams and by the success branch, and the progress dialog is hidden in every
 * listener path.
 */
package com.elnoto.info.edurelation.HomeActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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

public class ForgetPassword extends DrawerActivity {
    Button continueButton;
    EditText emailEdit;
    /**
     * Written on each click and read later by getParams and by the success branch that passes it
     * on.
     */
    String email;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_forget_password, null, false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.addView(contentView, 0);

        emailEdit=findViewById(R.id.ed1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        continueButton=findViewById(R.id.bt_login);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed so that leading or trailing spaces do not make a valid address fail the
                // pattern.
                email=emailEdit.getText().toString().trim();
                String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
                // matches tests the whole string, so extra text before or after the address fails
                // too.
                if(email.isEmpty() || !email.matches(emailPattern)) {
                    MyToast.show(getApplicationContext(),"Please Enter Valid Email Id!",false);
                }
                else {
                    Utility.showProgressDialog(ForgetPassword.this,"Your hostel Loading");
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.campus-app.example/App/mail_forgot_password.php/",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Hidden as soon as any reply arrives, before parsing.
                                    Utility.hideProgressDialog();
                                    Log.d("Special_List", response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONArray array = jsonObject.getJSONArray("result");
                                        // Each "ok" element starts the verification screen once,
                                        // so the screen opens once for every matching element in
                                        // the array.
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            if (object.getString("status").equalsIgnoreCase("ok")) {
                                                Intent k=new Intent(getApplicationContext(),EmailVerificationForForgetPassword.class);
                                                // The key "email" is the one
                                                // EmailVerificationForForgetPassword reads, and it
                                                // forwards that value along with the code.
                                                k.putExtra("email",email);
                                                startActivity(k);
                                                MyToast2.show(ForgetPassword.this,"We have send you a code on your email address for change password!",false);
                                            }
                                            else if(object.getString("status").equalsIgnoreCase("alert"))
                                                MyToast.show(ForgetPassword.this,"That email address doesn't exist. Enter your registered email address! ",false);
                                        }

                                    } catch (JSONException e) {
                                        // Reached for a non-JSON body, a missing "result" array or
                                        // an element without "status".
                                        MyToast.show(ForgetPassword.this,"Failed!",false);
                                        Utility.hideProgressDialog();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Utility.hideProgressDialog();
                                    error.printStackTrace();
                                    MyToast.show(ForgetPassword.this,"Connection Time Out Error !!!"+error,false);
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            // Only the email is posted; the server mails the code that the next
                            // screen checks.
                            params.put("email", email);
                            return params;
                        }
                    };
                    // The request queue comes from Utility and is built with the application
                    // context.
                    RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                    // The first attempt waits up to 100 s; one retry follows with the timeout
                    // grown to 200 s.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                            1,
                            1.0f));
                    requestQueue.add(stringRequest);
                }
            }
        });

    }
}
