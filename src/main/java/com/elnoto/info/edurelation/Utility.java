package com.elnoto.info.edurelation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one progress dialog shown while a request runs, and the app's one request queue.
 */
public class Utility {
    private static ProgressDialog progressDialog;
    private static RequestQueue requestQueue;

    /**
     * Made on the first request and kept for the app's life, so that screens start no threads of
     * their own.
     */
    public static RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            // Built on the application context so the queue never keeps an activity alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * A dialog still showing from an earlier request is replaced by the new one.
     */
    public static void showProgressDialog(Activity activity, String message) {
        // The old dialog is hidden first so that at most one dialog is ever referenced.
        hideProgressDialog();
        progressDialog = ProgressDialog.show(activity, null, message);
    }

    /**
     * Safe to call twice, with no dialog showing, or after its activity has gone.
     */
    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the dialog is not showing, so no finished activity is held.
        progressDialog = null;
    }
}
