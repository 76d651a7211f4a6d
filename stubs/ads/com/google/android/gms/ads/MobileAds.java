// Stand-in for the Google Mobile Ads SDK (not served by a registry here); only what MainActivity calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /** The stand-in serves its test ads without any set-up, so there is nothing to initialise. */
    public static void initialize(Context context, String applicationId) {
    }
}
