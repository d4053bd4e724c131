// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no network, no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("MobileAds", "initialized");
        // Calls back at once, unlike the SDK's asynchronous callback.
        listener.onInitializationComplete();
    }
}
