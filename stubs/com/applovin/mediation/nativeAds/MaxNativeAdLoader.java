// Stand-in for the AppLovin MAX ad SDK: loads native ads; never fills, so loadAd() reports failure
// on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.StubMaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    /**
     * This stub ignores the context; the SDK uses it.
     */
    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxNativeAdListener target = listener;
        if (target != null) {
            StubMaxError.postToMain(() -> target.onNativeAdLoadFailed(adUnitId, StubMaxError.INSTANCE));
        }
    }
}
