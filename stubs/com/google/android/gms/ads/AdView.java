// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no network, no ads.
// The banner accepts its calls and logs each one.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only logs; the SDK's AdView requests a banner ad.
     */
    public void loadAd(AdRequest request) { Log.i("AdView", "loadAd"); }

    public void pause() { Log.i("AdView", "pause"); }

    public void resume() { Log.i("AdView", "resume"); }

    public void destroy() { Log.i("AdView", "destroy"); }
}
