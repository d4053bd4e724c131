// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no network, no ads.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    /**
     * No status argument, unlike the SDK.
     */
    void onInitializationComplete();
}
