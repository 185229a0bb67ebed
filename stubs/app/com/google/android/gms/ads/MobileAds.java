/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here.
 * No ad is ever filled.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing; the SDK starts up.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
