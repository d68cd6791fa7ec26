/*
 * Checks two link openers without starting a real browser or store: the shape of the custom-tab
 * intent, and the update button's fallback from the web store page to an error toast. Started
 * intents are read back from Robolectric's shadows instead of being opened.
 */
package com.solroren.myanmarzodiaccalender2022;

import static com.solroren.myanmarzodiaccalender2022.MainActivityTest.onlyBrowserResolves;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import com.solroren.myanmarzodiaccalender2022.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.ChromeTabsLauncher;
import app.listener.MarketClickListener;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private static final String LINK = "https://example.org/page";

    @Test
    public void customTabIsPinnedToChromeOnlyWhenChromeIsInstalled() {
        Application application = RuntimeEnvironment.getApplication();
        ChromeTabsLauncher.openUrl(application, LINK);
        // Reads from the application because the launcher was given the application as its
        // context.
        Intent tab = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(LINK, tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, which Android requires when an
        // activity is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, tab.getFlags());
        // With the pinned browser package not installed, the intent names no package and any
        // handler may take it.
        assertNull(tab.getPackage());

        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        // Once the pinned package is installed, the same call targets it.
        shadowOf(application.getPackageManager()).installPackage(chrome);
        ChromeTabsLauncher.openUrl(application, LINK);
        tab = shadowOf(application).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(LINK, tab.getDataString());
    }

    @Test
    public void updateButtonFallsBackToTheWebStoreThenToAToast() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(splash).create();
        dialog.show();
        String openstore = "https://play.google.com/store/apps/details?id=" + splash.getPackageName();

        // After this setup, the click is expected to dismiss the dialog, open the web store
        // address and leave the splash running.
        onlyBrowserResolves(openstore);
        new MarketClickListener(dialog, splash, splash.getPackageName()).onClick(null);
        assertFalse(dialog.isShowing());
        assertEquals(openstore, shadowOf(splash).getNextStartedActivity().getDataString());
        assertFalse(splash.isFinishing());

        // For another package the web store address differs from the one just set up, so nothing
        // starts and the failure toast shows instead.
        new MarketClickListener(dialog, splash, "not.in.any.store").onClick(null);
        // Idles the looper so any work the listener posted, such as the toast, has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("Unable to Connect Try Again...", ShadowToast.getTextOfLatestToast());
    }
}
