/*
 * Final step of the password reset: it takes the email and verification code from the launching
 * Intent, checks the two typed passwords, and POSTs email, new password and code to the server's
 * password-update endpoint through Volley. The click handler stores the trimmed inputs in fields,
 * and the anonymous request's getParams reads those same fields when the body is built, so what is
 * sent is whatever the latest click captured. A Utility progress dialog is shown before sending
 * and hidden on every response branch and on network error. An "ok" status opens the login screen.
 */
package com.elnoto.info.edurelation.HomeActivity;

import android.content.Context;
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
import com.elnoto.info.edurelation.DrawerActivity;
import com.elnoto.info.edurelation.MyToast;
import com.elnoto.info.edurelation.MyToast2;
import com.elnoto.info.edurelation.R;
import com.elnoto.info.edurelation.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends DrawerActivity {
    EditText newPasswordEdit,confirmPasswordEdit;
    Button changePasswordButton;
    TextView registerText;
    /**
     * email and code come from the Intent once in onCreate, newpass and confirmpass are rewritten
     * on every click; getParams sends email, newpass and code.
     */
    String email,code,newpass,confirmpass;
    TextView forgetText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_change_password, null, false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The inflated screen goes in at index 0 of the DrawerLayout inherited from
        // DrawerActivity, because a DrawerLayout treats its first child as the main content and
        // later children as drawers.
        drawer.addView(contentView, 0);
        MultiDex.install(this);
        // Keeps the soft keyboard hidden when the screen first opens, even though it has edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        changePasswordButton=findViewById(R.id.bt_login);
        Intent k=getIntent();
        // The null check keeps Log.d from getting a null message; when the extra is absent, email
        // stays null.
        if(k.getStringExtra("email") !=null) {
            email = k.getStringExtra("email");
            Log.d("email",email);
        }
        // Read without a check, so code is null if the previous screen did not pass an "otp"
        // extra.
        code = k.getStringExtra("otp");
        newPasswordEdit=findViewById(R.id.ed1);
        confirmPasswordEdit=findViewById(R.id.ed2);
        registerText=findViewById(R.id.create);
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes "  abc " equal "abc", and input of only spaces counts as empty.
                newpass=newPasswordEdit.getText().toString().trim();
                confirmpass=confirmPasswordEdit.getText().toString().trim();
                // Checks run in order and only the first failing one shows a toast; nothing is
                // sent unless all three pass.
                if (newpass.isEmpty()) {
                    MyToast.show(ChangePassword.this,"Please Enter New Password!",false);
                }else if(confirmpass.isEmpty()){
                    MyToast.show(ChangePassword.this,"Please  Re-enter New Password!",false);
                } else if (!newpass.equals(confirmpass)) {
                    MyToast.show(ChangePassword.this,"Password Do Not Match",false);
                } else {
                    // Shown before the request is queued; both listeners below hide it on every
                    // path they take.
                    Utility.showProgressDialog(ChangePassword.this,"Your hostel Loading");
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.campus-app.example/App/update_password.php/",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.e("my response is", response);
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // Compared ignoring case, so "OK" also counts as success;
                                        // a reply without a "status" key makes getString throw and
                                        // lands in the catch block.
                                        if (jsonObject.getString("status").equalsIgnoreCase("ok")) {
                                            Utility.hideProgressDialog();
                                            MyToast2.show(ChangePassword.this,"Your Password Successfully Changed!!",false);
                                            // The login screen is started on top; this activity is
                                            // not finished here.
                                            Intent k = new Intent(getApplicationContext(), LoginScreen.class);
                                            startActivity(k);
                                        }
                                        else if(jsonObject.getString("status").equalsIgnoreCase("error")){
                                            MyToast.show(ChangePassword.this,"Failed",false);
                                            Utility.hideProgressDialog();
                                        }
                                        else {
                                            MyToast.show(ChangePassword.this,"Something went wrong!!!",false);
                                            Utility.hideProgressDialog();
                                        }
                                    } catch (JSONException e) {
                                        MyToast.show(ChangePassword.this,"Error while reading data try again !!!",false);
                                        Utility.hideProgressDialog();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Volley calls this for timeouts, connection failures and
                                    // non-success HTTP responses; the toast appends the error's
                                    // toString.
                                    Utility.hideProgressDialog();
                                    MyToast.show(ChangePassword.this,"Connection Time Out Error !!!"+error,false);
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("email", email);
                            params.put("password", newpass);
                            params.put("user_code", code);
                            return params;
                        }
                    };
                    RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
                    // The first attempt may wait 100000 ms; on timeout Volley retries once,
                    // growing the timeout by 100000 × 1.0 to 200000 ms, so the error listener can
                    // take about 300 s to run.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000,
                            1,
                            1.0f)); //to handle timeout error in volley..
                    requestQueue.add(stringRequest);
                }
            }
        });

    }
}
