/*
 * Shows the home screen: buttons, a banner, a native ad, and an exit dialog with its own native
 * ad, all built once in onCreate. Each ad part is skipped when its unit id in AppConfig.instance
 * is empty, so AppConfig.instance must be filled before this screen opens. A MAX interstitial is
 * requested at start and again after each one is closed; closing it or failing to show it opens
 * the start screen. The back key and onResume both hide interstitialLayout, and back opens the
 * start screen when that overlay was up, otherwise the exit dialog.
 */
package com.solroren.myanmarzodiaccalender2022.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.solroren.myanmarzodiaccalender2022.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.ads.AppConfig;
import app.ads.BannerAdController;
import app.ads.NativeAdManager;

import app.listener.LinkClickListener;
import app.listener.RateClickListener;
import app.listener.MainClickListener;
import app.listener.ShareClickListener;

import java.util.Objects;

public final class MainActivity extends AppCompatActivity {
    public ImageView shareButton;
    public ImageView privacyButton;
    public ImageView rateButton;
    public ImageView moreAppsButton;
    public ImageView startButton;
    /**
     * Replaced by a new instance on each loadInterstitialAd call, and stays null when the
     * interstitial unit id is empty.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * This class only ever hides this overlay; onBackPressed reads its visibility to decide where
     * back goes.
     */
    public RelativeLayout interstitialLayout;
    public ImageView adImageContainer;
    public ImageView closeButton;
    /**
     * Built once in onCreate and shown only from onBackPressed.
     */
    public AlertDialog exitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startButton = findViewById(R.id.btnStart);
        privacyButton = findViewById(R.id.btnPrivacy);
        rateButton = findViewById(R.id.btnRate);
        shareButton = findViewById(R.id.btnShare);
        moreAppsButton = findViewById(R.id.btnMoreApps);

        // Initialize the interstitial layout and ImageView
        interstitialLayout = findViewById(R.id.interstitialLayout);
        adImageContainer = findViewById(R.id.ivImageContainer);
        closeButton = findViewById(R.id.ivClose);

        // Load Banner
        BannerAdController bannerAdController = new BannerAdController();
        bannerAdController.loadBanner(this, findViewById(R.id.bannerAdContainer));

        // Load interstitial ad
        // The first interstitial is requested here and later ones only from onAdHidden, so one
        // request is made per showing.
        if(! Objects.equals(AppConfig.instance.interstitialAdUnitId, "")){
            loadInterstitialAd();
        }


        // Show native ad
        if (!Objects.equals(AppConfig.instance.nativeAdUnitId, "")) {
            // The native ad needs a visible container; setting it GONE in the else branch removes
            // the space when no native unit is configured.
            FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
            nativeAdContainer.setVisibility(View.VISIBLE);

            NativeAdManager nativeAdManager = new NativeAdManager();
            nativeAdManager.loadNative(MainActivity.this, getLayoutInflater(), nativeAdContainer, "");
        } else {
            FrameLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
            nativeAdContainer.setVisibility(View.GONE);
        }



        // Exit Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        // Inflated with a null parent because the dialog builder hosts it. Its nativeAdContainer
        // is a different view from the one on the screen, so it gets its own NativeAdManager and
        // load.
        View dialogView = getLayoutInflater().inflate(R.layout.exit_alert_dialog_layout, null);
        builder.setCancelable(true);
        builder.setView(dialogView);

        // Show native ad in Exit Alert Dialog
        if (!Objects.equals(AppConfig.instance.nativeAdUnitId, "")) {
            FrameLayout nativeAdContainer = dialogView.findViewById(R.id.nativeAdContainer);
            nativeAdContainer.setVisibility(View.VISIBLE);

            NativeAdManager nativeAdManager = new NativeAdManager();
            nativeAdManager.loadNative(MainActivity.this, getLayoutInflater(), nativeAdContainer, "");
        } else {
            FrameLayout nativeAdContainer = dialogView.findViewById(R.id.nativeAdContainer);
            nativeAdContainer.setVisibility(View.GONE);
        }


        TextView rateusText = dialogView.findViewById(R.id.tvRateUs);
        TextView exitText = dialogView.findViewById(R.id.tvExit);

        // The listener classes take this activity and an int, and the same class is reused with
        // different ints for different controls, so check the int before changing a listener's
        // behaviour.
        rateusText.setOnClickListener(new LinkClickListener(this, 1));
        exitText.setOnClickListener(new RateClickListener(this, 1));

        exitDialog = builder.create();

        // This must happen before the dialog is first shown, because a window feature can't be
        // requested after the content is set. The transparent background lets the custom layout's
        // own shape show.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));




        startButton.setOnClickListener(new MainClickListener(this, 0));
        privacyButton.setOnClickListener(new LinkClickListener(this, 0));
        rateButton.setOnClickListener(new RateClickListener(this, 0));
        shareButton.setOnClickListener(new ShareClickListener(this, 0));
        moreAppsButton.setOnClickListener(new MainClickListener(this, 1));
    }

    /**
     * Builds a fresh MaxInterstitialAd each time and starts loading it. Any exception is only
     * logged, so interstitialAd may still hold an older ad or one that never loaded.
     */
    public final void loadInterstitialAd() {
        try {
            interstitialAd = new MaxInterstitialAd(AppConfig.instance.interstitialAdUnitId, this);
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(@NonNull MaxAd ad) {
                    Log.e("zzzz", "onAdLoaded: ");

                }


                @Override
                public void onAdDisplayed(@NonNull MaxAd ad) {
                    Log.e("zzzz", "onAdDisplayed: ");

                }

                @Override
                public void onAdHidden(@NonNull MaxAd ad) {
                    Log.e("zzzz", "onAdHidden: ");
                    // Closing the ad continues to the start screen, then a new ad is requested so
                    // the next showing has one ready.
                    openStartActivity();
                    if (!Objects.equals(AppConfig.instance.interstitialAdUnitId, "")){
                        loadInterstitialAd();
                    }

                }

                @Override
                public void onAdClicked(@NonNull MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                    Log.e("zzzz", "onAdLoadFailed: "+error.getMessage());

                }

                @Override
                public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                    Log.e("zzzz", "onAdDisplayFailed: "+error.getMessage());
                    // A failed showing still opens the start screen but requests no new ad, so
                    // interstitialAd keeps the failed one.
                    openStartActivity();
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            Log.e("zzzz", "loadMaxInterstitial: "+e.getMessage());
        }
    }

    public final void openStartActivity() {
        Intent intent = new Intent(MainActivity.this,StartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the overlay is up, back dismisses it and continues to the start screen instead of
        // opening the exit dialog.
        if (interstitialLayout.getVisibility() == View.VISIBLE) {
            // Hide the interstitialLayout view
            interstitialLayout.setVisibility(View.GONE);
            // Open the start screen
            openStartActivity();
        } else {
            exitDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen, for example from the start screen, never finds the overlay
        // still showing.
        interstitialLayout.setVisibility(View.GONE);
    }
}
