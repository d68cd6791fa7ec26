/*
 * Serves two buttons on the main activity: kind 0 opens the link URL from the shared app config in
 * whatever app handles ACTION_VIEW, and any other kind dismisses the exit dialog and opens this
 * app's store page.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;

import app.ads.AppConfig;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public LinkClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void rateApp() {
        activity.exitDialog.dismiss();
        // A market: URI needs an installed store app; without one startActivity throws
        // ActivityNotFoundException and the catch opens the same details page over https, both
        // built from getPackageName().
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(myAppLinkToMarket);
        }
    }

    private void openLink() {
        Uri uri = Uri.parse(AppConfig.instance.linkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                openLink();
                return;
            default:
                rateApp();
        }
    }
}
