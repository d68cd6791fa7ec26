/*
 * Click handler that dismisses a dialog and opens a store page for a package, built by appending
 * the package name to a string resource. If no activity can handle that link, it retries with a
 * second resource prefix, and any other failure shows a short toast.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solroren.myanmarzodiaccalender2022.R;
import com.solroren.myanmarzodiaccalender2022.activity.SplashActivity;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MarketClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final AlertDialog dialog;
    public final String packageName;

    public MarketClickListener(AlertDialog dialog, SplashActivity activity, String packageName) {
        this.dialog = dialog;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is dismissed first so it is gone whatever happens next, the toast path
        // included.
        dialog.dismiss();
        try {
            try {
                Uri uri = Uri.parse(activity.getResources().getString(R.string.market) + packageName);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                // This is reached only when the first startActivity succeeds; the fallback path
                // leaves the activity's task open.
                activity.finishAffinity();
            }
            catch (ActivityNotFoundException activityNotFoundException) {
                // If this second launch also throws, the exception leaves this catch and lands in
                // the outer one, which shows the toast.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.openstore) + packageName));
                activity.startActivity(intent);
                return;
            }
        }
        catch (Exception exception) {
            Toast.makeText(activity, "Unable to Connect Try Again...", Toast.LENGTH_SHORT).show();
        }
    }
}
