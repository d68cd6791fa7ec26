/*
 * Launches SplashActivity under Robolectric, mostly against a local HTTP server from Launch, and
 * checks startup: the application's service setup, loading served startup data into AppConfig, the
 * offline toast, the failed-request path, the forced-update dialog and the version comparison.
 * Results arrive asynchronously, so tests wait through Launch.idleUntil with a condition. tearDown
 * stops the server and resets AppConfig.instance so no state reaches the next test.
 */
package com.solroren.myanmarzodiaccalender2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;
import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;
import com.solroren.myanmarzodiaccalender2022.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Set only by tests that start the server; the failed-request test leaves it null, which is
     * why tearDown checks before stopping.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges to finish.
            server.stop(0);
        }
        AppConfig.instance = new AppConfig();
    }

    @Test
    public void appStartInitialisesTheAdAndPushServices() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's application class before the test body, so AppClass
        // startup has already run here.
        assertTrue(app instanceof AppClass);
        assertTrue(AudienceNetworkAds.isInitialized(app));
        assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.logCatLevel);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
    }

    @Test
    public void withNetworkTheServedDataFillsAppConfigAndHomeOpens() throws Exception {
        server = Launch.startServer();
        SplashActivity splash = (SplashActivity) Launch.launch();
        // Waits until the splash has started something; peek leaves the intent queued for the read
        // below.
        Launch.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1.0", splash.minVersionName);
        AppConfig config = AppConfig.instance;
        assertEquals(3, config.version);
        assertEquals("interstitial-unit", config.interstitialAdUnitId);
        // These counts, the version and the unit id must match what the served startup data holds.
        assertEquals(8, config.primaryList.size());
        assertEquals(12, config.secondaryList.size());
        assertEquals(12, config.tertiaryList.size());
        // Served image and page paths are expected relative to the same base as the startup file,
        // taken from the STARTUP_DATA_URL environment variable with its file name cut off.
        String base = System.getenv("STARTUP_DATA_URL").replace("/startup.json", "");
        assertEquals(base + "/month/january.png", config.secondaryList.get(0).imageUrl);
        assertEquals(base + "/zodiac/aries.html", config.tertiaryList.get(0).body);
    }

    @Test
    public void withoutNetworkOnlyAToastShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before launch, so the activity sees no connection from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server = Launch.startServer();
        SplashActivity splash = (SplashActivity) Launch.launch();
        // There is no condition to wait for when nothing should happen, so the test sleeps half a
        // second and then drains the looper to let any late callback run before asserting.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(splash.minVersionName);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestReachesTheDefaultErrorListener() throws Exception {
        // No server is started, so the request is expected to fail; the test waits for a log line
        // starting with onErrorResponse.
        SplashActivity splash = (SplashActivity) Launch.launch();
        Launch.idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("onErrorResponse")));

        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("onErrorResponse")));
        assertNull(splash.minVersionName);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anOlderInstallGetsTheUpdateDialogWhoseButtonOpensTheMarket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installed version 0.9 is below the served minimum of 1.0, so startup should stop at the
        // update dialog instead of opening home.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "0.9";
        server = Launch.startServer();
        SplashActivity splash = (SplashActivity) Launch.launch();
        Launch.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Clicking the positive button should dismiss the dialog and open this app's store page.
        update.performClick();

        assertFalse(dialog.isShowing());
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), market.getDataString());
    }

    @Test
    public void versionNamesCompareAsNumbersPartByPart() {
        // Expected rules: parts compare as numbers, so 1.9 is older than 1.10 (9 < 10) though a
        // string compare says otherwise; 1.0 is older than 1.0.1, while 1.0.0 against 1.0 is not
        // older.
        assertTrue(SplashActivity.isOlder("1.0", "1.0.1"));
        assertTrue(SplashActivity.isOlder("1.9", "1.10"));
        assertFalse(SplashActivity.isOlder("1.10", "1.9"));
        assertFalse(SplashActivity.isOlder("1.0.0", "1.0"));
        assertFalse(SplashActivity.isOlder("2.0", "1.5"));
    }
}
