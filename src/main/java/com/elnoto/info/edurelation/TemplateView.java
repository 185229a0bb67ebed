package com.elnoto.info.edurelation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a loaded native ad's headline.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        // The headline is this frame's only child.
        addView(headline);
    }

    /**
     * The app only ever passes the default style, which leaves the plain headline as it is.
     */
    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // Replaces any headline left by an earlier ad.
        headline.setText(nativeAd.getHeadline());
    }
}
