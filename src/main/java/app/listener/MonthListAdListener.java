package app.listener;

import android.util.Log;

import com.solroren.myanmarzodiaccalender2022.activity.MonthListActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * MAX interstitial callbacks for MonthListActivity. onAdHidden and onAdDisplayFailed open the
 * month, and the other callbacks just log.
 */
public final class MonthListAdListener implements MaxAdListener {

    public final MonthListActivity activity;

    public MonthListAdListener(MonthListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(final MaxAd maxAd)
    {
        Log.e("zzzz", "onAdLoaded: ");
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) {
        Log.e("zzzz", "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(final MaxAd maxAd)
    {
        Log.e("zzzz", "onAdHidden: ");
        // Month detail opens after the user closes the ad, or when the ad fails to display. Load
        // failures are only logged.
        activity.openMonthDetail();
    }

    @Override
    public void onAdClicked(final MaxAd maxAd) {}

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        Log.e("zzzz", "onAdLoadFailed: " + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error)
    {
        Log.e("zzzz", "onAdDisplayFailed: " + error.getMessage());
        activity.openMonthDetail();
    }
}
