/*
 * Handles two exit-dialog buttons on the main activity: kind 0 rates the app, and any other kind
 * dismisses the dialog and ends the task with finishAndRemoveTask, which also drops it from the
 * recent apps list.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;

import app.util.NetworkUtils;

public final class RateClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public RateClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void exitApp() {
        activity.exitDialog.dismiss();
        activity.finishAndRemoveTask();
    }

    private void rateApp() {
            // Rating needs a connection; offline it only shows a short toast and leaves the dialog
            // open. The store app link is tried first, and an ActivityNotFoundException falls back
            // to the web details page for this package.
            if (NetworkUtils.isNetworkAvailable(activity)) {

                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    activity.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }

            } else {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                rateApp();
                return;
            default:
                exitApp();
        }
    }
}
