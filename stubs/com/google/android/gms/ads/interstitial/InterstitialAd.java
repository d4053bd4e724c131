// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no network, no ads.
// load() hands the callback a loaded ad on the main thread; show() shows nothing. Both log a line.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Log.i("InterstitialAd", "load");
        // Always reports a loaded ad; the SDK fetches one and may fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "show");
    }
}
