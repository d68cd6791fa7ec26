/*
 * Lists zodiac items taken from a copy of AppConfig.instance.tertiaryList. When a native unit id
 * is set, it inserts native ad placeholder rows every eight items. A tap opens
 * ZodiacDetailActivity with the item's title, imgSrc and body. Taps are counted in actionCount: at
 * version-1 taps an interstitial is loaded, and at version taps the counter resets and the ad is
 * shown. If the ad is not ready, a random bundled image fills interstitialLayout instead. Back
 * while that overlay is visible hides it and opens the stored currentItem, and onResume always
 * hides it.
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

import app.ads.AppConfig;
import app.ads.BannerAdController;
import app.listener.FinishClickListener;
import app.listener.HideClickListener;
import app.listener.ZodiacAdListener;
import app.listener.ZodiacClickListener;

import adapter.ZodiacListAdapter;

import model.ZodiacItem;

import java.util.ArrayList;
import java.util.Random;

public final class ZodiacActivity extends AppCompatActivity implements ZodiacListAdapter.OnZodiacClickListener {
    public RecyclerView zodiacRecyclerView;
    public ZodiacListAdapter zodiacAdapter;
    public ArrayList<ZodiacItem> zodiacDataList;
    public ImageView ivBack;
    public MaxInterstitialAd interstitialAd;
    public RelativeLayout interstitialLayout;
    public ImageView ivImageContainer,ivClose;
    public int actionCount = 0;
    public ZodiacItem currentItem;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zodiac);
        // Initialize views
        ivBack = findViewById(R.id.ivBack);

        ((TextView)findViewById(R.id.nav_title)).setText("Zodiac Signs");
        ivBack.setOnClickListener(new HideClickListener(this, 1));
        interstitialLayout = findViewById(R.id.interstitialLayout);
        ivImageContainer = findViewById(R.id.ivImageContainer);
        ivClose = findViewById(R.id.ivClose);
        new  BannerAdController().loadBanner(this,(RelativeLayout)findViewById(R.id.bannerAdContainer));

        // Initialize RecyclerView
        zodiacRecyclerView = findViewById(R.id.rcvZodiacListContainer);
        // The copy keeps placeholder inserts out of the shared tertiaryList.
        zodiacDataList = new ArrayList<>(AppConfig.instance.tertiaryList);
        if (!"".equals(AppConfig.instance.nativeAdUnitId)){
            ArrayList<ZodiacItem> dataItems = zodiacDataList;
            ZodiacItem adItem = new ZodiacItem();
            // One placeholder object with viewType 1 is reused at every ad slot.
            adItem.viewType = 1;
            // Insert the native ad placeholder after the second item and then at regular intervals
            if (dataItems.size() > 2) {
                int offsetPosition = 2;
                dataItems.add(offsetPosition, adItem);
                // Example with 12 items: after the first insert the size is 13, and adCounts =
                // round(11/8f) = 1. Slot 9*1+2 = 11 is below 13, so ads sit at 2 and 11 with eight
                // items between them, giving 14 rows in total.
                int adCounts = Math.round((dataItems.size() - offsetPosition) / 8f);
                for (int index = 1; index <= adCounts; index++) {
                    // Slots are 9 apart: eight data items plus the ad before them.
                    int adPosition = (8 * index) + index + offsetPosition;
                    if (adPosition < dataItems.size()) {
                        dataItems.add(adPosition, adItem);
                    }
                }
                if (dataItems.get(dataItems.size()-1) == adItem){
                    dataItems.remove(dataItems.size()-1);
                }
            }
        }

        // Initialize zodiacAdapter and set it to zodiacRecyclerView
        zodiacAdapter = new ZodiacListAdapter(this, zodiacDataList, this);
        zodiacRecyclerView.setAdapter(zodiacAdapter);
        // Keeps as many offscreen views as there are rows, so rows scrolled out of view are held
        // instead of recycled.
        zodiacRecyclerView.setItemViewCacheSize(zodiacAdapter.getItemCount());
    }

    @Override
    public void onItemClick(ZodiacItem item) {
        // Saved for navigateToDetail, which may run now or later from a back press while the
        // overlay is visible.
        currentItem = item;
        Log.d("zzzz","performActionAfterAd: "+actionCount);
        actionCount++;
        // One tap before the threshold the ad is loaded. For example, with version 4, tap 3 loads
        // the ad and tap 4 shows it.
        if (actionCount == AppConfig.instance.version-1) {
                if (!"".equals(AppConfig.instance.interstitialAdUnitId)){
                    try {
                        interstitialAd = new MaxInterstitialAd(AppConfig.instance.interstitialAdUnitId, this);
                        interstitialAd.setListener(new ZodiacAdListener(this));
                        interstitialAd.loadAd();
                    }catch (Exception e){
                        // Load errors are only logged, and the tap continues to the threshold
                        // check.
                        Log.e("zzzz", "loadMaxInterstitial: "+e.getMessage());
                    }
                }
        }
        // Reaching the threshold resets actionCount. When the ad is shown, this method skips
        // navigateToDetail.
        if (actionCount >= AppConfig.instance.version) {
            actionCount = 0;
            if (!"".equals(AppConfig.instance.interstitialAdUnitId)){
                if (interstitialAd!=null&&interstitialAd.isReady()){
                    interstitialAd.showAd();
                }else{
                    // No interstitial ready: show one of the bundled promo images instead
                    Random rand = new Random();
                    // Yields 0 to 6, one index for each of the seven drawables below.
                    int randomIndex = rand.nextInt(7);
                    int[] imageResources = {R.drawable.inter1,R.drawable.inter2,R.drawable.inter3,R.drawable.inter4,R.drawable.inter5,R.drawable.inter6,R.drawable.inter7};
                    ivImageContainer.setImageResource(imageResources[randomIndex]);
                    interstitialLayout.setVisibility(View.VISIBLE);
                    ivImageContainer.setOnClickListener(new FinishClickListener(this, 2));
                    ivClose.setOnClickListener(new ZodiacClickListener(this, 2));
                }
            }else{
                // With no interstitial unit id, the counter only resets and navigation goes ahead.
                navigateToDetail();
            }
        }else{
            navigateToDetail();
        }
    }
    /**
     * Passes the three item fields as extras, and the detail screen loads body as a URL.
     * currentItem must already be set.
     */
    public final void navigateToDetail() {
        startActivity(new Intent(this, ZodiacDetailActivity.class)
                .putExtra("title", currentItem.title)
                .putExtra("img_src", currentItem.imgSrc)
                .putExtra("body", currentItem.body)
        );

    }
    @Override
    public void onBackPressed() {
        // Dismisses the overlay and continues to the tapped item instead of leaving the screen.
        if (interstitialLayout.getVisibility()==View.VISIBLE){
            interstitialLayout.setVisibility(View.GONE);
            navigateToDetail();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the detail screen shows the list without the overlay.
        interstitialLayout.setVisibility(View.GONE);
    }
}
