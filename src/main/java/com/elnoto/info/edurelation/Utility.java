package com.elnoto.info.edurelation;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Holds the one progress dialog shown while a request runs.
 */
public class Utility {
    private static ProgressDialog progressDialog;

    /**
     * A dialog still showing from an earlier request is replaced by the new one.
     */
    public static void showProgressDialog(Activity activity, String message) {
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
        progressDialog = null;
    }
}
