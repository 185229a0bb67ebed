package com.elnoto.info.edurelation;

import android.content.Context;
import android.widget.Toast;

/**
 * Error and validation messages. The last argument asks for the long duration.
 */
public class MyToast {

    public static void show(Context context, String message, boolean longDuration) {
        // true gives LENGTH_LONG and false gives LENGTH_SHORT.
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
