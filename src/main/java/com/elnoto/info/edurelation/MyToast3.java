package com.elnoto.info.edurelation;

import android.content.Context;

/**
 * Data and network status messages, shown like MyToast's.
 */
public class MyToast3 {

    public static void show(Context context, String message, boolean longDuration) {
        // Looks the same as MyToast. The separate class only sorts messages by kind.
        MyToast.show(context, message, longDuration);
    }
}
