/*
 * Collects sign-up details, validates them in a fixed order and posts only the email, to which the
 * server answers with a status. The button handler stores the trimmed inputs in fields, and
 * sendCode's request and response listener read them later. An "ok" status sends all five details
 * as extras to EmailVerificationScreen, and "alert" reports the email as taken. The Utility
 * progress dialog appears for the request and is hidden on the success, parse-failure and error
 * paths.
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
import android.widget.RadioButton;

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

/**
 * Sign-up form: checks the fields, asks the server to mail a code to the email and opens
 * EmailVerificationScreen with the details, where the user types that code.
 */
public class RegistrationScreen extends DrawerActivity {
    EditText nameEdit, mobileEdit, emailEdit, passwordEdit;
    RadioButton male, female;
    Button registerButton;
    /**
     * Overwritten on every button press and read later by sendCode's listener and getParams, so
     * they hold the values from the last press.
     */
    String name, mobile, email, password, gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must come after super.onCreate, which sets the layout holding R.id.drawer_layout; before
        // that the lookup below finds nothing.
        View contentView = inflater.inflate(R.layout.activity_registration_screen, null, false);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.addView(contentView, 0);

        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        nameEdit = findViewById(R.id.ed1);
        mobileEdit = findViewById(R.id.ed2);
        emailEdit = findViewById(R.id.ed3);
        passwordEdit = findViewById(R.id.ed4);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        registerButton = findViewById(R.id.bt_login);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = nameEdit.getText().toString().trim();
                mobile = mobileEdit.getText().toString().trim();
                email = emailEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                // Male takes precedence if both are checked; with neither checked the result is
                // "", which fails the gender check below.
                gender = male.isChecked() ? "male" : female.isChecked() ? "female" : "";
                String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
                // The checks stop at the first failure, so each press shows at most one toast, and
                // only a fully valid form reaches sendCode. Mobile is checked only for being
                // non-empty.
                if (name.isEmpty()) {
                    MyToast.show(getApplicationContext(), "Please Enter Name!", false);
                } else if (mobile.isEmpty()) {
                    MyToast.show(getApplicationContext(), "Please Enter Mobile Number!", false);
                } else if (email.isEmpty() || !email.matches(emailPattern)) {
                    MyToast.show(getApplicationContext(), "Please Enter Valid Email Id!", false);
                } else if (password.isEmpty()) {
                    MyToast.show(getApplicationContext(), "Please Enter valid Password!", false);
                } else if (gender.isEmpty()) {
                    MyToast.show(getApplicationContext(), "Please Select Gender!", false);
                } else {
                    sendCode();
                }
            }
        });
    }

    /**
     * Only the email is sent here; name, mobile, password and gender go on only as extras to the
     * verification screen.
     */
    private void sendCode() {
        Utility.showProgressDialog(RegistrationScreen.this, "Your hostel Loading");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.campus-app.example/App/mail_function.php/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Utility.hideProgressDialog();
                        Log.d("Special_List", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.getJSONArray("result");
                            // Each entry is handled separately: "ok" opens verification, "alert"
                            // reports a duplicate, and any other status does nothing. An entry
                            // without "status" makes getString throw, which lands in the catch.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                if (object.getString("status").equalsIgnoreCase("ok")) {
                                    Intent k = new Intent(getApplicationContext(), EmailVerificationScreen.class);
                                    k.putExtra("name", name);
                                    k.putExtra("mobile", mobile);
                                    k.putExtra("email", email);
                                    k.putExtra("password", password);
                                    k.putExtra("gender", gender);
                                    startActivity(k);
                                    MyToast2.show(RegistrationScreen.this, "We have send you a code on your email address for verification!", false);
                                } else if (object.getString("status").equalsIgnoreCase("alert"))
                                    MyToast.show(RegistrationScreen.this, "That email address already exist. Enter different email address! ", false);
                            }
                        } catch (JSONException e) {
                            // Hiding again is harmless because Utility's hide does nothing once
                            // the dialog is gone.
                            MyToast.show(RegistrationScreen.this, "Failed!", false);
                            Utility.hideProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utility.hideProgressDialog();
                        error.printStackTrace();
                        // The VolleyError's string form is appended to the message.
                        MyToast.show(RegistrationScreen.this, "Connection Time Out Error !!!" + error, false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                return params;
            }
        };
        RequestQueue requestQueue = Utility.requestQueue(getApplicationContext());
        // One retry is allowed; the 1.0 multiplier doubles the 100000 ms timeout to 200000 ms for
        // that retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        requestQueue.add(stringRequest);
    }
}
