package app.listener;

import android.util.Log;

import com.solroren.myanmarzodiaccalender2022.activity.MonthListActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * MAX interstitial callbacks for MonthListActivity. Only onAdHidden acts, and the other callbacks
 * just log.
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
        // Month detail opens only after the user closes the ad. Load or display failures are
        // logged and never open it.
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
    }
}
