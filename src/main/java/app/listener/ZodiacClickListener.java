/*
 * Picks one of three actions by kind: 0 finishes the month list, 1 opens the custom ad URL from
 * the start screen, and any other value hides the zodiac screen's interstitial overlay before
 * moving on to its detail view.
 */
package app.listener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solroren.myanmarzodiaccalender2022.activity.MonthListActivity;
import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacActivity;

import app.ads.AppConfig;
import app.ads.ChromeTabsLauncher;

public final class ZodiacClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Stored as Object and cast inside onClick, so the constructor accepts any AppCompatActivity
     * but the activity must match kind or the cast throws ClassCastException.
     */
    public final Object activity;

    public ZodiacClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MonthListActivity monthListActivity = (MonthListActivity) activity;
                monthListActivity.finish();
                return;
            }
            case 1: {
                StartActivity startActivity = (StartActivity) activity;
                ChromeTabsLauncher.openUrl(startActivity, AppConfig.instance.customAdUrl);
                return;
            }
            default: {
                ZodiacActivity zodiacActivity = (ZodiacActivity) activity;
                zodiacActivity.interstitialLayout.setVisibility(View.GONE);
                zodiacActivity.navigateToDetail();
            }
        }
    }
}
