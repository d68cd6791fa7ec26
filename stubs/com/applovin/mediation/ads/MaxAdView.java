// Stand-in for the AppLovin MAX ad SDK: a banner view that stays empty; loadAd() reports failure
// on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StubMaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Without a listener nothing happens here, whereas the SDK still requests the banner.
     */
    public void loadAd() {
        MaxAdViewAdListener target = listener;
        if (target != null) {
            StubMaxError.postToMain(() -> target.onAdLoadFailed(adUnitId, StubMaxError.INSTANCE));
        }
    }
}
