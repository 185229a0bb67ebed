package com.elnoto.info.edurelation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's name and email, which the exam screens send with their results.
 */
public class PreferenceNew {
    private static final String PREF_NAME = "PreferenceNew";
    private static final String KEY_LOGGED = "logged";
    private static final String KEY_CUST_NAME = "cust_name";
    private static final String KEY_USERNAME = "username";
    private final SharedPreferences preferences;

    private PreferenceNew(Context context) {
        // The application context is used so that an instance never holds onto an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every instance reads and writes the same preferences file, so none is kept.
     */
    public static PreferenceNew getInstance(Context context) {
        return new PreferenceNew(context);
    }

    public void setLogged(boolean logged) {
        // apply writes in the background. Reads through any instance in this process see the new
        // value at once.
        preferences.edit().putBoolean(KEY_LOGGED, logged).apply();
    }

    public void setCustName(String name) {
        preferences.edit().putString(KEY_CUST_NAME, name).apply();
    }

    public String getCustName() {
        // Returns "" when no name has been saved yet, for example before login.
        return preferences.getString(KEY_CUST_NAME, "");
    }

    public void setUsername(String username) {
        preferences.edit().putString(KEY_USERNAME, username).apply();
    }

    public String getUsername() {
        return preferences.getString(KEY_USERNAME, "");
    }
}
