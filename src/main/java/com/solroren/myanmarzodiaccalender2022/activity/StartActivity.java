/*
 * Shows the home list of image items, adds native ad placeholder rows when a native unit id is
 * set, and sends each tap to a screen chosen from the item's title or imageUrl. Taps are counted
 * in actionCount. One tap before the AppConfig.instance.version threshold an interstitial is
 * loaded. At the threshold it is shown, or, if it is not ready, a random bundled image overlay is
 * shown. The overlay, back press and onResume all work through interstitialLayout's visibility.
 * Back while the overlay is visible hides it and continues to navigateToDetail with the item saved
 * in currentItem.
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
import app.listener.DetailClickListener;
import app.listener.FinishClickListener;
import app.listener.StartAdListener;
import app.listener.ZodiacClickListener;

import adapter.ImageListAdapter;

import model.ImageItem;

import java.util.ArrayList;
import java.util.Random;

public final class StartActivity extends AppCompatActivity implements ImageListAdapter.OnImageClickListener {
    public RecyclerView mainRecyclerView;
    public ImageListAdapter mainAdapter;
    public ArrayList<ImageItem> mainDataList;
    public ImageView ivBack;
    public MaxInterstitialAd interstitialAd;
    public RelativeLayout interstitialLayout;
    public ImageView ivImageContainer,ivClose;
    public int actionCount = 0;
    public ImageItem currentItem;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mainRecyclerView = findViewById(R.id.rcvMainListContainer);
        // Copies primaryList, so the placeholder inserts below leave the shared AppConfig list
        // unchanged.
        mainDataList = new ArrayList<>(AppConfig.instance.primaryList);

        ivBack = findViewById(R.id.ivBack);
        ((TextView)findViewById(R.id.nav_title)).setText(getResources().getString(R.string.app_name));
        ivBack.setOnClickListener(new FinishClickListener(this, 1));

        interstitialLayout = findViewById(R.id.interstitialLayout);
        ivImageContainer = findViewById(R.id.ivImageContainer);
        ivClose = findViewById(R.id.ivClose);

        new  BannerAdController().loadBanner(this,(RelativeLayout)findViewById(R.id.bannerAdContainer));
        // An empty nativeAdUnitId disables placeholders, and the list then holds only data items.
        if (!"".equals(AppConfig.instance.nativeAdUnitId)){
            ArrayList<ImageItem> dataItems = mainDataList;
            ImageItem adItem = new ImageItem();
            // viewType 1 marks the placeholder row. One object is reused at every ad slot, so the
            // end check below can compare by reference.
            adItem.viewType = 1;
            // Insert the native ad placeholder after the second item and then at regular intervals
            if (dataItems.size() > 2) {
                int offsetPosition = 2;
                dataItems.add(offsetPosition, adItem);
                // Example with 20 items: after the first insert the size is 21, and adCounts =
                // round(19/6f) = 3. Slot 7*1+2 = 9 is used (size becomes 22), then 7*2+2 = 16
                // (size becomes 23). Slot 23 is not below 23, so it is skipped. Ads end up at 2, 9
                // and 16, with six data items between them.
                int adCounts = Math.round((dataItems.size() - offsetPosition) / 6f);
                for (int index = 1; index <= adCounts; index++) {
                    // Slots are 7 apart (six data items plus the previous ad) and are measured in
                    // the list as it grows.
                    int adPosition = (6 * index) + index + offsetPosition;
                    if (adPosition < dataItems.size()) {
                        dataItems.add(adPosition, adItem);
                    }
                }
                if (dataItems.get(dataItems.size()-1) == adItem){
                    dataItems.remove(dataItems.size()-1);
                }
            }
        }


        // Initialize mainAdapter and set it to mainRecyclerView
        mainAdapter = new ImageListAdapter(this, mainDataList, this);
        mainRecyclerView.setAdapter(mainAdapter);
        // Sets the offscreen view cache to the item count, so rows scrolled out of view are kept
        // instead of recycled.
        mainRecyclerView.setItemViewCacheSize(mainAdapter.getItemCount());
    }

    @Override
    public void onItemClick(ImageItem item) {
        // Saved so navigateToDetail can use it now, or later when back is pressed while the
        // overlay is visible.
        currentItem = item;
        Log.d("zzzz","performActionAfterAd: "+actionCount);
        actionCount++;
        // One tap before the threshold the interstitial is created and loaded, so it can be ready
        // on the next tap. For example, with version 3, tap 2 loads the ad and tap 3 shows it.
        if (actionCount == AppConfig.instance.version-1) {
                if (!"".equals(AppConfig.instance.interstitialAdUnitId)){
                    try {
                        interstitialAd = new MaxInterstitialAd(AppConfig.instance.interstitialAdUnitId, this);
                        interstitialAd.setListener(new StartAdListener(this));
                        interstitialAd.loadAd();
                    }catch (Exception e){
                        // Errors are only logged, and the tap carries on to the threshold check
                        // below.
                        Log.e("zzzz", "loadMaxInterstitial: fghfhg "+e.getMessage());
                    }
                }
        }
        // Reaching the threshold resets the counter, so the cycle repeats every version taps. When
        // the ad is shown, this method does not call navigateToDetail.
        if (actionCount >= AppConfig.instance.version) {
            actionCount = 0;
            if (!"".equals(AppConfig.instance.interstitialAdUnitId)){
                if (interstitialAd!=null&&interstitialAd.isReady()){
                    interstitialAd.showAd();
                }else{
                    // No interstitial ready: show one of the bundled promo images instead
                    Random rand = new Random();
                    // nextInt(7) yields 0 to 6, one index for each of the seven entries in
                    // imageResources.
                    int randomIndex = rand.nextInt(7);
                    int[] imageResources = {R.drawable.inter1,R.drawable.inter2,R.drawable.inter3,R.drawable.inter4,R.drawable.inter5,R.drawable.inter6,R.drawable.inter7};
                    ivImageContainer.setImageResource(imageResources[randomIndex]);
                    interstitialLayout.setVisibility(View.VISIBLE);
                    ivImageContainer.setOnClickListener(new ZodiacClickListener(this, 1));
                    ivClose.setOnClickListener(new DetailClickListener(this, 1));
                }
            }else{
                // With no interstitial unit id, the threshold tap only resets the counter and
                // navigates directly.
                navigateToDetail();
            }
        }else{
            navigateToDetail();
        }
    }
    /**
     * Chooses the target by ordered tests. A title containing Public Holiday or Uposatha opens
     * MonthDetailActivity with imageUrl. An https imageUrl opens WebActivity. Otherwise an
     * imageUrl containing month or zodiac opens the matching list screen. The order matters: an
     * https URL containing month goes to WebActivity. An item that matches none starts nothing.
     * currentItem must already be set.
     */
    public final void navigateToDetail() {
        Intent intent=null;
        if (currentItem.title.contains("Public Holiday")){
            intent = new Intent(this, MonthDetailActivity.class)
                    .putExtra("img_url", currentItem.imageUrl);
        } else if (currentItem.title.contains("Uposatha")) {
            intent = new Intent(this, MonthDetailActivity.class)
                    .putExtra("img_url", currentItem.imageUrl);
        } else if (currentItem.imageUrl.startsWith("https://")) {
            intent = new Intent(this,WebActivity.class)
                    .putExtra("link",currentItem.imageUrl);
        } else if (currentItem.imageUrl.contains("month")) {
            intent = new Intent(this, MonthListActivity.class);
        } else if (currentItem.imageUrl.contains("zodiac")) {
            intent = new Intent(this, ZodiacActivity.class);
        }
        if (intent!=null){
            startActivity(intent);
        }
    }
    @Override
    public void onBackPressed() {
        // Back while the overlay shows dismisses it and goes on to the tapped item instead of
        // leaving the screen.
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
        // Coming back to this screen always starts with the overlay hidden.
        interstitialLayout.setVisibility(View.GONE);
    }
}
