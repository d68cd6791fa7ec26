/*
 * Runs one of four click actions on the stored owner, picked by kind: 0 and 1 finish a month
 * detail or start screen, 2 opens the configured custom ad URL from the zodiac screen, and any
 * other value opens that URL using the context held by a native ad manager.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import com.solroren.myanmarzodiaccalender2022.activity.MonthDetailActivity;
import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacActivity;

import app.ads.AppConfig;
import app.ads.ChromeTabsLauncher;
import app.ads.NativeAdManager;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object so activities and the ad manager can share this class; kind decides the
     * cast, and a mismatched pair fails with ClassCastException when clicked.
     */
    public final Object owner;

    public FinishClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MonthDetailActivity activity = (MonthDetailActivity) owner;
                activity.finish();
                return;
            }
            case 1: {
                StartActivity activity = (StartActivity) owner;
                activity.finish();
                return;
            }
            case 2: {
                ZodiacActivity activity = (ZodiacActivity) owner;
                ChromeTabsLauncher.openUrl(activity, AppConfig.instance.customAdUrl);
                return;
            }
            default: {
                NativeAdManager manager = (NativeAdManager) owner;
                Context context = manager.context;
                ChromeTabsLauncher.openUrl(context, AppConfig.instance.customAdUrl);
            }
        }
    }
}
