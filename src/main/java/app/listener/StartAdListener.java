package app.listener;

import android.util.Log;

import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import kotlin.jvm.internal.Intrinsics;

/**
 * These are MAX ad callbacks for StartActivity. Only onAdHidden and onAdDisplayFailed move the
 * user on; every other callback just logs or checks its parameters.
 */
public final class StartAdListener implements MaxAdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity startActivity) {
        this.activity = startActivity;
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
        // Navigation waits until the ad is closed, or until it fails to display. When loading
        // fails nothing navigates from here, so the activity must continue by another path.
        this.activity.navigateToDetail();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        Log.e("zzzz", "onAdLoadFailed: fgfgf" + maxError.getMessage());
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        Log.e("zzzz", "onAdLoaded: ");
    }
}
