/*
 * Stand-in for the ad service's start-up call (the real ad SDK is not served here): there is no
 * ad network to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
