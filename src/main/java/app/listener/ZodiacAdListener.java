package app.listener;

import android.util.Log;

import com.solroren.myanmarzodiaccalender2022.activity.ZodiacActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import kotlin.jvm.internal.Intrinsics;

/**
 * These are MAX ad callbacks for ZodiacActivity, mirroring StartAdListener. Closing the ad, or
 * its failing to display, are the only events that lead to navigation.
 */
public final class ZodiacAdListener implements MaxAdListener {
    public final ZodiacActivity activity;

    public ZodiacAdListener(ZodiacActivity zodiacActivity) {
        this.activity = zodiacActivity;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Intrinsics.checkNotNullParameter(maxError, "error");
        Log.e("zzzz", "onAdDisplayFailed: " + maxError.getMessage());
        this.activity.navigateToDetail();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Log.e("zzzz", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Log.e("zzzz", "onAdHidden: ");
        // This runs only after a shown ad is dismissed. A display failure navigates too; load
        // failures are logged and do not navigate.
        this.activity.navigateToDetail();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        Log.e("zzzz", "onAdLoadFailed: " + maxError.getMessage());
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Log.e("zzzz", "onAdLoaded: ");
    }
}
