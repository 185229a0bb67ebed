/*
 * Delegates to MyToast.show, so a change to how MyToast displays messages also changes these
 * success messages.
 */
package com.elnoto.info.edurelation;

import android.content.Context;

/**
 * Success messages, shown like MyToast's.
 */
public class MyToast2 {

    public static void show(Context context, String message, boolean longDuration) {
        MyToast.show(context, message, longDuration);
    }
}
