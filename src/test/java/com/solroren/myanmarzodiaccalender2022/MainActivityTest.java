package com.solroren.myanmarzodiaccalender2022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void resetConfig() {
        AppConfig.instance = new AppConfig();
    }

    @Test
    public void homeShowsButtonsBannerFallbackAndExitDialog() {
        AppConfig.instance.bannerAdUnitId = "banner";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[]{R.id.btnStart, R.id.btnPrivacy, R.id.btnRate, R.id.btnShare, R.id.btnMoreApps}) {
            assertNotNull(activity.findViewById(id));
        }
        RelativeLayout banner = activity.findViewById(R.id.bannerAdContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ImageView fallback = banner.getChildAt(banner.getChildCount() - 1).findViewById(R.id.imageContainer);
        assertNotNull(fallback.getDrawable());

        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
    }
}
