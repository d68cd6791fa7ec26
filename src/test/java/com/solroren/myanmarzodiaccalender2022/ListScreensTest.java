/*
 * Exercises the three list screens with the stub startup data installed as the global AppConfig.
 * It covers where ad rows fall among items, how taps and direct navigation are routed, and the
 * promo overlay that gates every third tap. Screens are opened without intent extras and read
 * through their public fields. started() drains started intents oldest first, so each check sees
 * only what happened since the previous drain. Only the picture test starts the stub server,
 * because the other checks inspect rows and intents, not loaded images.
 */
package com.solroren.myanmarzodiaccalender2022;

import static com.solroren.myanmarzodiaccalender2022.MainActivityTest.AD_URL;
import static com.solroren.myanmarzodiaccalender2022.MainActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.solroren.myanmarzodiaccalender2022.activity.MonthDetailActivity;
import com.solroren.myanmarzodiaccalender2022.activity.MonthListActivity;
import com.solroren.myanmarzodiaccalender2022.activity.StartActivity;
import com.solroren.myanmarzodiaccalender2022.activity.WebActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacActivity;
import com.solroren.myanmarzodiaccalender2022.activity.ZodiacDetailActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppConfig;
import app.listener.MonthListAdListener;
import app.listener.StartAdListener;
import app.listener.ZodiacAdListener;
import model.ImageItem;
import model.MonthItem;
import model.ZodiacItem;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private static final MaxAd AD = new MaxAd() {
    };

    @Before
    public void servedData() throws Exception {
        // AppConfig.instance is static and shared by every screen, so each test starts from fresh
        // stub data. The ad link is replaced with AD_URL so that a tap on the promo image can be
        // recognised among the started intents.
        AppConfig.instance = Launch.servedData();
        AppConfig.instance.customAdUrl = AD_URL;
    }

    @After
    public void resetConfig() {
        // Replaces the config with an empty one so that changes a test makes, such as cleared
        // lists or blank unit ids, do not leak into the next test.
        AppConfig.instance = new AppConfig();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Builds the screen with no intent, then idles the looper so work posted during creation
        // has run before the test inspects rows.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(RecyclerView list, int position, int viewId) {
        // Throws a NullPointerException if that adapter position has no bound view holder, for
        // example a row that is off screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** What the activity started, oldest first: the screen's class, or a link's address. */
    private static List<String> started(Activity activity) {
        List<String> all = new ArrayList<>();
        // next() yields the newest started intent first, so inserting each one at index 0 restores
        // start order. The loop empties the queue, so a later call sees only newer starts.
        for (Intent intent = next(activity); intent != null; intent = next(activity)) {
            all.add(0, intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
        }
        return all;
    }

    /**
     * Returns, in ascending order, the indices of rows the predicate marks as ads; an empty list
     * gives no positions.
     */
    private static List<Integer> adRows(List<?> rows, java.util.function.Predicate<Object> isAd) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (isAd.test(rows.get(i))) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Test
    public void startListShowsPicturesAndRoutesATap() throws Exception {
        // The server runs only until the first picture has loaded and is stopped as soon as the
        // drawable arrives.
        HttpServer server = Launch.startServer();
        StartActivity activity = open(StartActivity.class);
        ImageView picture = activity.mainRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivListImage);
        Launch.idleUntil(() -> picture.getDrawable() != null);
        server.stop(0);

        assertNotNull(picture.getDrawable());
        // With the served start data, the only ad row sits at position 2, after the first two
        // items.
        assertEquals(List.of(2), adRows(activity.mainDataList, row -> ((ImageItem) row).viewType == 1));
        // Position 0 comes before the ad row, so it maps to primaryList index 0, and that item's
        // image URL is sent as img_url.
        tap(activity.mainRecyclerView, 0, R.id.ivListImage);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConfig.instance.primaryList.get(0).imageUrl, intent.getStringExtra("img_url"));

        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void monthListShowsTitlesAndOpensTheMonthImage() {
        MonthListActivity activity = open(MonthListActivity.class);

        // With the served data, the month and zodiac lists put their ad rows at positions 2 and
        // 11.
        assertEquals(List.of(2, 11), adRows(activity.monthDataList, row -> ((MonthItem) row).viewType == 1));
        tap(activity.monthListRecycler, 0, R.id.monthTitle);
        Intent intent = next(activity);
        assertEquals(MonthDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppConfig.instance.secondaryList.get(0).imageUrl, intent.getStringExtra("img_url"));

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zodiacListShowsTitlesAndOpensTheSignsPage() {
        ZodiacActivity activity = open(ZodiacActivity.class);

        assertEquals(List.of(2, 11), adRows(activity.zodiacDataList, row -> ((ZodiacItem) row).viewType == 1));
        // Position 1 is still before the first ad, so the tap sends the second sign's title,
        // picture URL and body as extras.
        tap(activity.zodiacRecyclerView, 1, R.id.parent);
        Intent intent = next(activity);
        assertEquals(ZodiacDetailActivity.class.getName(), intent.getComponent().getClassName());
        ZodiacItem sign = AppConfig.instance.tertiaryList.get(1);
        assertEquals(sign.title, intent.getStringExtra("title"));
        assertEquals(sign.imgSrc, intent.getStringExtra("img_src"));
        assertEquals(sign.body, intent.getStringExtra("body"));

        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adRowsFollowTheirSpacingAndNeedANativeUnitAndMoreThanTwoItems() {
        // Both lists are cleared first so they hold exactly the twenty items added below.
        AppConfig.instance.primaryList.clear();
        AppConfig.instance.secondaryList.clear();
        for (int i = 0; i < 20; i++) {
            ImageItem item = new ImageItem();
            item.title = "item " + i;
            item.imageUrl = "";
            AppConfig.instance.primaryList.add(item);
            AppConfig.instance.secondaryList.add(new MonthItem("month " + i, "", null, 0));
        }
        // With twenty items, the start list puts ads at 2, 9 and 16: two items, then an ad after
        // every six items, ending with six items, for 23 rows. The month list puts ads at 2, 11
        // and 20, eight items apart, also 23 rows.
        StartActivity start = open(StartActivity.class);
        assertEquals(List.of(2, 9, 16), adRows(start.mainDataList, row -> ((ImageItem) row).viewType == 1));
        assertEquals(23, start.mainDataList.size());
        MonthListActivity months = open(MonthListActivity.class);
        assertEquals(List.of(2, 11, 20), adRows(months.monthDataList, row -> ((MonthItem) row).viewType == 1));

        // Removing indices 2 through 11 requires at least twelve served signs; the shortened list
        // is expected to get no ad rows.
        AppConfig.instance.tertiaryList.subList(2, 12).clear();
        assertEquals(List.of(), adRows(open(ZodiacActivity.class).zodiacDataList, row -> ((ZodiacItem) row).viewType == 1));
        // With a blank native unit no ad rows are inserted, so both lists hold just their twenty
        // items.
        AppConfig.instance.nativeAdUnitId = "";
        assertEquals(20, open(StartActivity.class).mainDataList.size());
        assertEquals(20, open(MonthListActivity.class).monthDataList.size());
    }

    @Test
    public void everyThirdTapGoesThroughThePromoOverlay() {
        String detail = MonthDetailActivity.class.getName();
        StartActivity activity = open(StartActivity.class);
        // Taps one and two open the detail; the third shows the overlay instead of starting
        // anything.
        tap(activity.mainRecyclerView, 0, R.id.ivListImage);
        tap(activity.mainRecyclerView, 1, R.id.ivListImage);
        tap(activity.mainRecyclerView, 0, R.id.ivListImage);
        assertEquals(List.of(detail, detail), started(activity));
        assertEquals(View.VISIBLE, activity.interstitialLayout.getVisibility());
        // Tapping the promo image opens AD_URL, and closing the overlay then opens the tapped
        // item, so the drain lists the link before the detail.
        activity.ivImageContainer.performClick();
        activity.ivClose.performClick();
        assertEquals(List.of(AD_URL, detail), started(activity));
        assertEquals(View.GONE, activity.interstitialLayout.getVisibility());

        // The tap count carries on: taps four and five open the detail, and the sixth shows the
        // overlay again.
        for (int tap = 0; tap < 3; tap++) {
            tap(activity.mainRecyclerView, 1, R.id.ivListImage);
        }
        // Pressing back while the overlay shows hides it and opens the pending item instead of
        // leaving the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.interstitialLayout.getVisibility());
        assertEquals(List.of(detail, detail, detail), started(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAnInterstitialUnitEveryTapOpensTheItem() {
        // A blank interstitial unit turns the gate off, so every tap opens the item and the
        // overlay stays hidden.
        AppConfig.instance.interstitialAdUnitId = "";
        MonthListActivity activity = open(MonthListActivity.class);
        for (int tap = 0; tap < 3; tap++) {
            tap(activity.monthListRecycler, 0, R.id.monthTitle);
        }
        String detail = MonthDetailActivity.class.getName();
        assertEquals(List.of(detail, detail, detail), started(activity));
        assertEquals(View.GONE, activity.interstitialLayout.getVisibility());
    }

    @Test
    public void monthAndZodiacListsGateTheirThirdTapToo() {
        String detail = MonthDetailActivity.class.getName();
        MonthListActivity months = open(MonthListActivity.class);
        for (int tap = 0; tap < 3; tap++) {
            tap(months.monthListRecycler, 0, R.id.monthTitle);
        }
        assertEquals(View.VISIBLE, months.interstitialLayout.getVisibility());
        months.adImageView.performClick();
        months.closeButton.performClick();
        // Nothing was drained in between, so the list holds the two plain taps, then the promo
        // link, then the item opened on close.
        assertEquals(List.of(detail, detail, AD_URL, detail), started(months));
        assertEquals(View.GONE, months.interstitialLayout.getVisibility());
        for (int tap = 0; tap < 3; tap++) {
            tap(months.monthListRecycler, 0, R.id.monthTitle);
        }
        // Pressing back with the overlay up opens the third tap's item, so three detail starts are
        // recorded since the last drain.
        months.onBackPressed();
        assertEquals(List.of(detail, detail, detail), started(months));

        // Runs the same gate cycle on the zodiac list, whose gated item opens the sign's page.
        String page = ZodiacDetailActivity.class.getName();
        ZodiacActivity zodiac = open(ZodiacActivity.class);
        for (int tap = 0; tap < 3; tap++) {
            tap(zodiac.zodiacRecyclerView, 0, R.id.parent);
        }
        assertEquals(View.VISIBLE, zodiac.interstitialLayout.getVisibility());
        zodiac.ivImageContainer.performClick();
        zodiac.ivClose.performClick();
        assertEquals(List.of(page, page, AD_URL, page), started(zodiac));
        assertEquals(View.GONE, zodiac.interstitialLayout.getVisibility());
        for (int tap = 0; tap < 3; tap++) {
            tap(zodiac.zodiacRecyclerView, 0, R.id.parent);
        }
        zodiac.onBackPressed();
        assertEquals(List.of(page, page, page), started(zodiac));
    }

    @Test
    public void startTapsRouteByTitleThenUrl() {
        StartActivity activity = open(StartActivity.class);
        // Each row holds a title, an image URL and the expected screen, or null when nothing is
        // started on the activity. The two named titles go to the month image whatever their URL.
        // A URL containing both month and zodiac still goes to the web screen under another title.
        // The bare month and zodiac values open the two lists.
        String[][] routes = {
                {"Public Holiday 2022", "https://x/holiday.png", MonthDetailActivity.class.getName()},
                {"Uposatha Days", "https://x/uposatha.png", MonthDetailActivity.class.getName()},
                {"History", "https://x/month/zodiac", WebActivity.class.getName()},
                {"Months", "month", MonthListActivity.class.getName()},
                {"Signs", "zodiac", ZodiacActivity.class.getName()},
                {"Other", "http://x/other", null},
        };
        for (String[] route : routes) {
            activity.currentItem = new ImageItem();
            activity.currentItem.title = route[0];
            activity.currentItem.imageUrl = route[1];
            // All six direct calls start their screen at once, so the third-tap gate does not
            // apply to navigateToDetail.
            activity.navigateToDetail();
            Intent intent = next(activity);
            // The title is the assertion message, so a failure names the route that broke.
            assertEquals(route[0], route[2], intent == null ? null : intent.getComponent().getClassName());
            if (intent != null && route[2].equals(WebActivity.class.getName())) {
                assertEquals(route[1], intent.getStringExtra("link"));
            }
        }
    }

    @Test
    public void closingAnInterstitialOpensTheItem() {
        StartActivity start = open(StartActivity.class);
        start.currentItem = AppConfig.instance.primaryList.get(2);
        // Hiding the ad makes each listener open its screen's current item, the same item a gated
        // tap would have opened; the third served start item is expected to route to the month
        // list.
        new StartAdListener(start).onAdHidden(AD);
        assertEquals(List.of(MonthListActivity.class.getName()), started(start));

        MonthListActivity months = open(MonthListActivity.class);
        months.selectedMonth = AppConfig.instance.secondaryList.get(0);
        new MonthListAdListener(months).onAdHidden(AD);
        assertEquals(List.of(MonthDetailActivity.class.getName()), started(months));

        ZodiacActivity zodiac = open(ZodiacActivity.class);
        zodiac.currentItem = AppConfig.instance.tertiaryList.get(0);
        new ZodiacAdListener(zodiac).onAdHidden(AD);
        assertEquals(List.of(ZodiacDetailActivity.class.getName()), started(zodiac));
    }
}
