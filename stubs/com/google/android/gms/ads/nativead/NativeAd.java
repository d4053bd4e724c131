// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no network, no ads.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public void destroy() {}
}
