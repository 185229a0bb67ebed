/*
 * Stand-in for the JustifiedTextView library widget, which is not served here: a plain TextView.
 */
package com.uncopt.android.widget.text.justify;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Lays text out unjustified, unlike the library.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
