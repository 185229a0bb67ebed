/*
 * Keeps a student's login state in the private "StudentLogin" shared preferences: a logged-in flag
 * and an email. createLoginSession writes both, setLogin changes only the flag, isLoggedIn reads
 * the flag with false as default, and getUserDetails returns the stored email under KEY_EMAIL.
 */
package com.elnoto.info.edurelation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

public class ManagerSession {
    private static String TAG = ManagerSession.class.getSimpleName();

    Context _context;
    SharedPreferences prefMan;
    SharedPreferences.Editor editor;
    public static final String KEY_EMAIL = "email";
    private static final String PREF_NAME = "StudentLogin";

    private static final String KEY_IS_LOG = "isLoggedIn";

    public ManagerSession(Context context) {

        this._context = context;
        prefMan = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is created per session object and reused by every write below.
        editor = prefMan.edit();

    }

    public void createLoginSession(String email) {
        editor.putBoolean(KEY_IS_LOG, true);
        editor.putString(KEY_EMAIL, email);
        // commit writes synchronously, so a following isLoggedIn call sees the new values.
        editor.commit();
    }

    public void setLogin(boolean isLoggedIn) {

        editor.putBoolean(KEY_IS_LOG, isLoggedIn);
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }
    HashMap<String, String> getUserDetails() {

        HashMap<String, String> emailid = new HashMap<>();
        // The value is null when no email has been stored.
        emailid.put(KEY_EMAIL, prefMan.getString(KEY_EMAIL, null));
        return emailid;
    }

    public boolean isLoggedIn() {

        return prefMan.getBoolean(KEY_IS_LOG, false);
    }

}
