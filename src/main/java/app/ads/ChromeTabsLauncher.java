/*
 * Opens a URL with an ACTION_VIEW intent that carries Custom Tabs extras: a null session binder,
 * instant apps enabled, a fixed toolbar colour and the default share state. When the Chrome
 * package is installed, the intent is pinned to it; otherwise any app that handles the URL may
 * open it. Any exception while building or starting the intent is caught and printed, so the
 * caller gets no sign of failure.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class ChromeTabsLauncher {

    public static void openUrl(Context context , String msg) {

        try {
            boolean isChromeInstalled = true;
            try {
                // Looking up the application info serves only as a presence check;
                // NameNotFoundException marks Chrome as not installed.
                context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isChromeInstalled = false;
            }
            Intent intentChrome = null;
            if (isChromeInstalled) {
                intentChrome = new Intent(Intent.ACTION_VIEW);
                // OR-ing in 0xff000000 forces the alpha byte to fully opaque. A six-digit colour
                // already parses with full alpha, so the value is unchanged here.
                Integer value = 0xff000000 | Color.parseColor("#08A3BE");
                if (!intentChrome.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                    Bundle extras = new Bundle();
                    // Putting the session key, even with a null binder, is what marks the intent
                    // as a Custom Tabs request.
                    extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                    intentChrome.putExtras(extras);
                }
                intentChrome.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                Bundle extras = new Bundle();
                if (value != null) {
                    extras.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, value);
                }
                intentChrome.putExtras(extras);

                intentChrome.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);

                intentChrome.setPackage("com.android.chrome");
                // NEW_TASK lets the launch work from a context that is not an Activity.
                intentChrome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentChrome.setData(Uri.parse(msg));

            } else {
                // Builds the same extras as the branch above but without setPackage, so the system
                // chooses the handler for the URL.
                intentChrome = new Intent(Intent.ACTION_VIEW);
                Integer value = 0xff000000 | Color.parseColor("#08A3BE");
                if (!intentChrome.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                    Bundle extras = new Bundle();
                    extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                    intentChrome.putExtras(extras);
                }
                intentChrome.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                Bundle extras = new Bundle();
                if (value != null) {
                    extras.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, value);
                }
                intentChrome.putExtras(extras);

                intentChrome.putExtra(CustomTabsIntent.EXTRA_SHARE_STATE, CustomTabsIntent.SHARE_STATE_DEFAULT);
                intentChrome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentChrome.setData(Uri.parse(msg));
            }
            ContextCompat.startActivity(context, intentChrome, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
