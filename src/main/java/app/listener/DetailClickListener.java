/*
 * Runs one of three click actions, picked by the kind code fixed at construction: 0 opens the
 * configured custom ad URL from the month list screen, 1 hides the start screen's interstitial
 * overlay and continues to its detail screen, and any other value finishes the zodiac detail
 * screen.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solroren.myanmarzodiaccalender2022.activity.MonthListActivity;
import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacDetailActivity;

import app.ads.AppConfig;
import app.ads.ChromeTabsLauncher;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast inside each action, so the activity passed in must be the type that
     * matches kind; a mismatched pair throws ClassCastException on click.
     */
    public final Object activity;

    public DetailClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void openAdLink() {
        MonthListActivity monthListActivity = (MonthListActivity) activity;
        ChromeTabsLauncher.openUrl(monthListActivity, AppConfig.instance.customAdUrl);
    }

    private void closeInterstitial() {
        StartActivity startActivity = (StartActivity) activity;
        startActivity.interstitialLayout.setVisibility(View.GONE);
        startActivity.navigateToDetail();
    }

    private void finishDetail() {
        ZodiacDetailActivity detailActivity = (ZodiacDetailActivity) activity;
        detailActivity.finish();
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                openAdLink();
                return;
            case 1:
                closeInterstitial();
                return;
            default:
                finishDetail();
        }
    }
}
