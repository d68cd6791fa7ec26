/*
 * Checks the three detail screens under Robolectric against the local startup-data server. Each
 * test opens a screen with the intent extras the list screens send, using values taken from the
 * served data. It then runs the main looper until work done on other threads, such as image loads,
 * has been delivered. The server is started before every test and stopped after it, so image
 * requests made during a test are answered.
 */
package com.solroren.myanmarzodiaccalender2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solroren.myanmarzodiaccalender2022.activity.MonthDetailActivity;
import com.solroren.myanmarzodiaccalender2022.activity.WebActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppConfig;
import model.ZodiacItem;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private HttpServer server;
    private AppConfig served;

    @Before
    public void startServer() throws Exception {
        server = Launch.startServer();
        // Reads the same stub file the server answers with, so extras built from it point at
        // images the server really serves.
        served = Launch.servedData();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Extras come as alternating key and value strings, and an odd count throws on the missing
     * value. The looper is idled after setup so work the screen posted while being created has run
     * before the test looks at it.
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void monthImageLoadsIntoTheZoomViewAndTheSpinnerHides() throws Exception {
        MonthDetailActivity activity = open(MonthDetailActivity.class, "img_url", served.secondaryList.get(0).imageUrl);
        // The spinner is still visible right after opening, because the image request completes on
        // another thread and has not been delivered yet.
        assertEquals(View.VISIBLE, activity.spinKitView.getVisibility());
        Launch.idleUntil(() -> activity.spinKitView.getVisibility() == View.GONE);

        assertEquals(View.GONE, activity.spinKitView.getVisibility());
        assertNotNull(activity.monthImageView.getDrawable());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingMonthImageStillHidesTheSpinner() throws Exception {
        // Swapping the month name in the URL requests a file the server lacks, so the failure path
        // must hide the spinner too; this only works if the first month's URL contains "january".
        String missing = served.secondaryList.get(0).imageUrl.replace("january", "missing");
        MonthDetailActivity activity = open(MonthDetailActivity.class, "img_url", missing);
        Launch.idleUntil(() -> activity.spinKitView.getVisibility() == View.GONE);

        assertEquals(View.GONE, activity.spinKitView.getVisibility());
    }

    @Test
    public void zodiacPageShowsTitleImageAndBody() throws Exception {
        ZodiacItem sign = served.tertiaryList.get(0);
        ZodiacDetailActivity activity = open(ZodiacDetailActivity.class,
                "title", sign.title, "img_src", sign.imgSrc, "body", sign.body);
        Launch.idleUntil(() -> activity.zodiacImage.getDrawable() != null);

        // Expects the first served sign to be titled Aries and that title to appear in both title
        // views.
        assertEquals("Aries", activity.tvTitle.getText().toString());
        assertEquals("Aries", activity.zodiacTitle.getText().toString());
        assertNotNull(activity.zodiacImage.getDrawable());
        // The body is a URL that is loaded into the web view, not text that is shown.
        assertEquals(sign.body, shadowOf(activity.webView).getLastLoadedUrl());
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webScreenLoadsItsLinkAndHidesTheSpinnerWhenThePageEnds() {
        String link = served.primaryList.get(4).imageUrl;
        WebActivity activity = open(WebActivity.class, "link", link);

        assertEquals(link, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.spinKitView.getVisibility());
        // Calls the client's page-finished callback directly, so the spinner's hiding is checked
        // without a real page load.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, link);
        assertEquals(View.GONE, activity.spinKitView.getVisibility());
    }
}
