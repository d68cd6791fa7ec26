package app.listener;

import android.util.Log;

import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import util.Checks;

/**
 * These are MAX ad callbacks for StartActivity. Only onAdHidden moves the user on; every other
 * callback just logs or checks its parameters.
 */
public final class StartAdListener implements MaxAdListener {
    public final StartActivity activity;

    public StartAdListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Checks.checkParameter(maxAd, "ad");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Checks.checkParameter(maxAd, "ad");
        Checks.checkParameter(maxError, "error");
        Log.e("zzzz", Checks.concat("onAdDisplayFailed: ", maxError.getMessage()));
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Checks.checkParameter(maxAd, "ad");
        Log.e("zzzz", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Checks.checkParameter(maxAd, "ad");
        Log.e("zzzz", "onAdHidden: ");
        // Navigation waits until the ad is closed. When loading or display fails nothing navigates
        // from here, so the activity must continue by another path.
        this.activity.navigateToDetail();
    }

    @Override
    public void onAdLoadFailed(String string, MaxError maxError) {
        Checks.checkParameter(string, "adUnitId");
        Checks.checkParameter(maxError, "error");
        Log.e("zzzz", Checks.concat("onAdLoadFailed: fgfgf", maxError.getMessage()));
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Checks.checkParameter(maxAd, "ad");
        Log.e("zzzz", "onAdLoaded: ");
    }
}
