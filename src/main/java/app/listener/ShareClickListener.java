/*
 * Kind 0 shares a download message for the app through the system chooser, and any other kind
 * opens the custom ad URL from the app config through ChromeTabsLauncher.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.solroren.myanmarzodiaccalender2022.R;
import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;

import app.ads.AppConfig;
import app.ads.ChromeTabsLauncher;

public final class ShareClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void shareApp() {
        Intent txtIntent = new Intent();
        txtIntent.setAction(Intent.ACTION_SEND);
        String appName = activity.getResources().getString(R.string.app_name);
        String packageName = activity.getPackageName();
        // The text joins the app_name string resource and getPackageName(), so it reads "Download
        // <name> App at: " followed by the store details page for this package.
        txtIntent.putExtra(Intent.EXTRA_TEXT, "Download " + appName + " App at: https://play.google.com/store/apps/details?id=" + packageName);
        txtIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(txtIntent, "Share with.."));
    }

    private void openAdLink() {
        ChromeTabsLauncher.openUrl(activity, AppConfig.instance.customAdUrl);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                shareApp();
                return;
            default:
                openAdLink();
        }
    }
}
