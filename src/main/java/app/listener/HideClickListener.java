/*
 * Handles a click according to kind: 0 hides the month list's interstitial overlay and then opens
 * the month detail, 1 finishes the zodiac screen, and any other value opens the custom ad URL
 * through the banner controller's context.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import com.solroren.myanmarzodiaccalender2022.activity.MonthListActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacActivity;

import app.ads.AppConfig;
import app.ads.BannerAdController;
import app.ads.ChromeTabsLauncher;

public final class HideClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public HideClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MonthListActivity activity = (MonthListActivity) owner;
                activity.interstitialLayout.setVisibility(View.GONE);
                activity.openMonthDetail();
                return;
            }
            case 1: {
                ZodiacActivity activity = (ZodiacActivity) owner;
                activity.finish();
                return;
            }
            default: {
                // Any kind other than 0 or 1 lands here, so owner must then be a
                // BannerAdController or the cast fails.
                BannerAdController controller = (BannerAdController) owner;
                Context context = controller.context;
                ChromeTabsLauncher.openUrl(context, AppConfig.instance.customAdUrl);
            }
        }
    }
}
