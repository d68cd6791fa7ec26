/*
 * Drives MainActivity under Robolectric and checks its home screen: the five buttons, the banner,
 * native and interstitial ad slots with their bundled-image fallbacks, the privacy, rate, share
 * and more-apps links, and the exit dialog. Each test first sets fields on the shared
 * AppConfig.instance, then builds the activity through home(), which also fixes the custom ad URL
 * and drains the main looper so posted callbacks have run before any assertion. Outgoing
 * navigation is read with next(), which pops the activity's started intents in order. Because
 * AppConfig.instance is static, resetConfig puts in a fresh one after each test so settings never
 * carry into the next test.
 */
package com.solroren.myanmarzodiaccalender2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;
import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every bundled fallback image is expected to open this address when clicked, so clicks on the
     * banner, native and interstitial images are all compared against it.
     */
    static final String AD_URL = "https://ads.example/custom";
    /**
     * The store URI expected from both rate actions when nothing forces the web fallback;
     * storeLinksFallBackToTheWebWhenNoStoreAppResolves covers the other case.
     */
    static final String STORE = "market://details?id=com.solroren.myanmarzodiaccalender2022";

    /**
     * Runs after every test; without it a unit id set by one test would switch on ad slots in the
     * next.
     */
    @After
    public void resetConfig() {
        AppConfig.instance = new AppConfig();
    }

    /**
     * The ad URL is set before the activity is built, so it is in place however early the activity
     * reads it. setup() takes the activity through create, start and resume; idling the main
     * looper afterwards runs callbacks posted on the way, such as ad load results, so slot
     * visibility is settled when a test looks.
     */
    static MainActivity home() {
        AppConfig.instance.customAdUrl = AD_URL;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls yield successive
     * launches in order, and null once none is left.
     */
    static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Only a browser resolves these links: the store app is missing. */
    static void onlyBrowserResolves(String... links) {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any started
        // intent that nothing resolves, so the market: links now fail and only the links
        // registered below can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String link : links) {
            // A minimal fake browser entry: only package and class names are set, which is enough
            // for the package manager to report a match for that exact VIEW intent and URI.
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "browser.Main";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        }
    }

    @Test
    public void homeShowsButtonsBannerFallbackAndExitDialog() {
        // A non-empty banner unit id is what makes the banner slot visible; compare
        // adSlotsHideWithoutUnitIds, where it stays unset.
        AppConfig.instance.bannerAdUnitId = "banner";
        MainActivity activity = home();

        for (int id : new int[]{R.id.btnStart, R.id.btnPrivacy, R.id.btnRate, R.id.btnShare, R.id.btnMoreApps}) {
            assertNotNull(activity.findViewById(id));
        }
        RelativeLayout banner = activity.findViewById(R.id.bannerAdContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The fallback is expected as the banner container's last child, with the bundled image in
        // its imageContainer.
        ImageView fallback = banner.getChildAt(banner.getChildCount() - 1).findViewById(R.id.imageContainer);
        assertNotNull(fallback.getDrawable());
        fallback.performClick();
        assertEquals(AD_URL, next(activity).getDataString());

        // With no overlay showing, back opens the exit dialog instead of leaving the screen.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
    }

    @Test
    public void adSlotsHideWithoutUnitIds() {
        // The fresh AppConfig from resetConfig has no unit ids, so all three slots, including the
        // one inside the exit dialog, should collapse to GONE.
        MainActivity activity = home();

        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdContainer).getVisibility());
        // show() comes first so the lookup runs against the dialog's displayed layout.
        activity.exitDialog.show();
        assertEquals(View.GONE, activity.exitDialog.findViewById(R.id.nativeAdContainer).getVisibility());
    }

    @Test
    public void aFailedNativeLoadSwapsTheFirstChildForABundledImage() {
        AppConfig.instance.nativeAdUnitId = "native";
        MainActivity activity = home();

        FrameLayout slot = activity.findViewById(R.id.nativeAdContainer);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // Child 0 is the slot's original ad view, hidden after the failed load; child 1 is the
        // image view put beside it.
        assertEquals(View.GONE, slot.getChildAt(0).getVisibility());
        ImageView image = slot.getChildAt(1).findViewById(R.id.imageContainer);
        assertNotNull(image.getDrawable());
        image.performClick();
        assertEquals(AD_URL, next(activity).getDataString());
    }

    @Test
    public void startWithoutInterstitialOpensTheStartScreen() {
        MainActivity activity = home();
        // No interstitial unit id is set, so the click goes straight to StartActivity and the
        // overlay never appears.
        activity.startButton.performClick();

        assertEquals(StartActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(View.GONE, activity.interstitialLayout.getVisibility());
    }

    @Test
    public void startWithInterstitialShowsThePromoOverlay() {
        AppConfig.instance.interstitialAdUnitId = "interstitial";
        MainActivity activity = home();

        // The first press shows the overlay instead of navigating; nothing has been started yet,
        // so the first next() below returns the ad URL launch.
        activity.startButton.performClick();
        assertEquals(View.VISIBLE, activity.interstitialLayout.getVisibility());
        assertNotNull(activity.adImageContainer.getDrawable());
        activity.adImageContainer.performClick();
        assertEquals(AD_URL, next(activity).getDataString());

        // Closing hides the overlay and only then starts StartActivity.
        activity.closeButton.performClick();
        assertEquals(View.GONE, activity.interstitialLayout.getVisibility());
        assertEquals(StartActivity.class.getName(), next(activity).getComponent().getClassName());

        // A second press brings the overlay back; back must close it and go on to StartActivity
        // without opening the exit dialog, so the overlay takes the back press.
        activity.startButton.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.interstitialLayout.getVisibility());
        assertFalse(activity.exitDialog.isShowing());
        assertEquals(StartActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void privacyOpensTheLinkUrl() {
        // Set before home() builds the activity, so the privacy click has it whenever the value is
        // read.
        AppConfig.instance.linkUrl = "https://example.org/privacy";
        MainActivity activity = home();
        activity.privacyButton.performClick();

        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/privacy", intent.getDataString());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWithoutNetwork() {
        MainActivity activity = home();
        // Robolectric reports an active network by default, so this first click opens the store
        // URI.
        activity.rateButton.performClick();
        assertEquals(STORE, next(activity).getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the activity see no connection; the click then
        // only shows a toast and starts nothing, so next() is null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.rateButton.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(activity));
    }

    @Test
    public void shareOffersAChooserWithTheStoreLink() {
        MainActivity activity = home();
        activity.shareButton.performClick();

        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT; the expected text ends with the
        // running package name, read from the activity rather than written out.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Download Zodiac Calendar App at: https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsSearchesThePublisherInTheStore() {
        MainActivity activity = home();
        activity.moreAppsButton.performClick();

        // This uses the market: scheme because store links resolve by default; the web fallback
        // for the same search is checked in the next test.
        assertEquals("market://search?q=pub:Sample Studio", next(activity).getDataString());
    }

    @Test
    public void storeLinksFallBackToTheWebWhenNoStoreAppResolves() {
        String page = "https://play.google.com/store/apps/details?id=com.solroren.myanmarzodiaccalender2022";
        String search = "https://play.google.com/store/apps/search?q=pub:Sample Studio";
        // The http form of the page is registered as well because the rate button is expected to
        // fall back to it, while more apps and the exit dialog's rate action fall back to https.
        onlyBrowserResolves(page, search, page.replace("https", "http"));
        MainActivity activity = home();

        activity.moreAppsButton.performClick();
        assertEquals(search, next(activity).getDataString());
        activity.rateButton.performClick();
        // The rate button's fallback uses http, unlike the exit dialog's below, which uses https.
        assertEquals(page.replace("https", "http"), next(activity).getDataString());
        activity.exitDialog.show();
        activity.exitDialog.findViewById(R.id.tvRateUs).performClick();
        assertEquals(page, next(activity).getDataString());
        // Rating from the dialog also dismisses it.
        assertFalse(activity.exitDialog.isShowing());
    }

    @Test
    public void exitDialogRatesOrEndsTheTask() {
        MainActivity activity = home();
        // Back opens the dialog; its rate action starts the store and dismisses the dialog.
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.tvRateUs).performClick();
        assertEquals(STORE, next(activity).getDataString());
        assertFalse(activity.exitDialog.isShowing());

        // Back reopens the dialog; exit dismisses it and finishes the activity, as isFinishing
        // reports.
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.tvExit).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
