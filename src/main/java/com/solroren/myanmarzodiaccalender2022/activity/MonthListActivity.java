/*
 * Lists the months from AppConfig.instance.secondaryList in a RecyclerView, with native-ad rows
 * mixed in when a native unit id is set, and opens MonthDetailActivity with the tapped month's
 * image URL. Taps are counted against AppConfig.instance.version. One tap before that limit an
 * interstitial is requested, and on the limit it is shown, or a random built-in image overlay
 * appears if no ad is ready. selectedMonth carries the tapped item to openMonthDetail, which the
 * back key also calls when it dismisses the overlay.
 */
package com.solroren.myanmarzodiaccalender2022.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solroren.myanmarzodiaccalender2022.R;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.listener.ZodiacClickListener;
import app.listener.DetailClickListener;
import app.listener.HideClickListener;
import app.listener.MonthListAdListener;

import app.ads.AppConfig;
import app.ads.BannerAdController;

import adapter.MonthListAdapter;

import model.MonthItem;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public final class MonthListActivity extends AppCompatActivity implements MonthListAdapter.OnMonthClickListener {
    public MonthListAdapter monthListAdapter;
    public ArrayList<MonthItem> monthDataList;
    public RecyclerView monthListRecycler;
    public ImageView backButton;
    /**
     * Counts taps since the last ad turn, and is reset to 0 when it reaches
     * AppConfig.instance.version.
     */
    public int clickCount = 0;
    /**
     * Null until the first tap; openMonthDetail reads its imageUrl, so it must be set before then.
     */
    public MonthItem selectedMonth = null;
    public MaxInterstitialAd interstitialAd;
    public RelativeLayout interstitialLayout;
    public ImageView adImageView;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_list);

        backButton = findViewById(R.id.ivBack);
        TextView title = findViewById(R.id.nav_title);
        title.setText("Monthly Calendar");
        backButton.setOnClickListener(new ZodiacClickListener(this, 0));

        // Initialize the interstitial layout and ImageView
        interstitialLayout = findViewById(R.id.interstitialLayout);
        adImageView = findViewById(R.id.ivImageContainer);
        closeButton = findViewById(R.id.ivClose);

        // Load Banner
        BannerAdController bannerAdController = new BannerAdController();
        bannerAdController.loadBanner(this, findViewById(R.id.bannerAdContainer));

        monthListRecycler = findViewById(R.id.rcvMonthListContainer);
        // A copy, so inserting ad rows leaves the shared config list unchanged.
        monthDataList = new ArrayList<>(AppConfig.instance.secondaryList);

        if(! Objects.equals(AppConfig.instance.nativeAdUnitId, "")) {
            // The same object fills every ad slot.
            MonthItem adMonthItem = new MonthItem(null, null, null, 7);
            adMonthItem.viewType = 1;
            int startPosition = 2; // Set your desired start position for the first ad
            int interval = 8; // Set your desired interval for subsequent ads

// Add the first ad at the start position
            if (monthDataList.size() > startPosition) {
                monthDataList.add(startPosition, adMonthItem);

// Add ads after specific intervals
                int totalItems = monthDataList.size();
                // With 20 months, the first ad makes 21 items. Then round(19 / 8.0) = 2 more ads
                // go at 2 + 8 + 1 = 11 and 2 + 16 + 2 = 20, which leaves 8 months between ads
                // (indices 3 to 10 and 12 to 19) and 23 items in all.
                int totalAds = Math.round((float) (totalItems - startPosition) / interval);
                for (int i = 1; i <= totalAds; i++) {
                    int nextPosition = startPosition + i * interval + i; // Consider the gap between ads
                    // Positions past the current end are skipped, so a list can get fewer ads than
                    // totalAds.
                    if (nextPosition < monthDataList.size()) {
                        monthDataList.add(nextPosition, adMonthItem);
                    }
                }

// Remove the last ad if it's at the end of the list
                if (monthDataList.get(monthDataList.size() - 1) == adMonthItem) {
                    monthDataList.remove(monthDataList.size() - 1);
                }
            }
        }




        monthListAdapter = new MonthListAdapter(this, monthDataList, this);
        monthListRecycler.setAdapter(monthListAdapter);
        // Caching as many views as there are rows keeps rows that scroll off, ad rows included,
        // from being rebound when they scroll back.
        monthListRecycler.setItemViewCacheSize(monthListAdapter.getItemCount());

    }

    @Override
    public void onItemClick(MonthItem monthItem) {
        selectedMonth = monthItem;
        performActionAfterAd();

    }

    /**
     * With version 3, tap 1 opens the month, and tap 2 requests an interstitial and opens the
     * month. Tap 3 resets the count and shows the ad, or the image overlay if the ad is not ready.
     * With an empty interstitial id, the third tap just opens the month.
     */
    private void performActionAfterAd(){
        Log.d("zzzz", "performActionAfterAd: "+ clickCount);

        clickCount++;
        if (clickCount == AppConfig.instance.version - 1 && !Objects.equals(AppConfig.instance.interstitialAdUnitId, "")) {
            loadInterstitialAd();
        }

        if(clickCount >=AppConfig.instance.version) {
            clickCount = 0;
            if(! Objects.equals(AppConfig.instance.interstitialAdUnitId, "")) {
                 if(interstitialAd!=null && interstitialAd.isReady()){
                     interstitialAd.showAd();
                 }else {
                     // nextInt(7) gives 0 to 6, one index into the seven images below.
                     int selectedAdIndex = new Random().nextInt(7);
                     adImageView.setImageResource((new int[]{R.drawable.inter1, R.drawable.inter2, R.drawable.inter3,
                             R.drawable.inter4, R.drawable.inter5, R.drawable.inter6, R.drawable.inter7})[selectedAdIndex]);

                     // Show the custom Ad layout
                     interstitialLayout.setVisibility(View.VISIBLE);
                     // Set the OnClick listener for the ImageView
                     adImageView.setOnClickListener(new DetailClickListener(this, 0));

                     closeButton.setOnClickListener(new HideClickListener(this, 0));

                 }
             }else {
                openMonthDetail();
            }
        }else {
            openMonthDetail();
        }
    }

    public final void openMonthDetail() {
        Intent intent = new Intent(this, MonthDetailActivity.class);
        startActivity(intent.putExtra("img_url", selectedMonth.imageUrl));
    }

    private void loadInterstitialAd() {
        try {
            // A new ad object is built on each call, and MonthListAdListener gets this activity so
            // it can act on the ad's events.
            interstitialAd = new MaxInterstitialAd(AppConfig.instance.interstitialAdUnitId, this);
            interstitialAd.setListener(new MonthListAdListener(this));
            interstitialAd.loadAd();
        } catch (Exception e) {
            Log.e("zzzz", "loadMaxInterstitial: "+e.getMessage());
        }
    }




    @Override
    public void onBackPressed() {
        // Dismissing the overlay with back still opens the month that was tapped.
        if (interstitialLayout.getVisibility() == View.VISIBLE) {
            // Hide the interstitialLayout view
            interstitialLayout.setVisibility(View.GONE);
            // Open the selected month
           openMonthDetail();
        } else {
        super.onBackPressed();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the detail screen never finds the overlay still up.
        interstitialLayout.setVisibility(View.GONE);
    }

}
