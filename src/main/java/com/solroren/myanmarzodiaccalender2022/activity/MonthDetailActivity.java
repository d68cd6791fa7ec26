package com.solroren.myanmarzodiaccalender2022.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.solroren.myanmarzodiaccalender2022.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;

import app.ads.BannerAdController;
import app.listener.FinishClickListener;

/**
 * Shows one month image in a zoomable PhotoView, from the URL passed in the "img_url" extra, with
 * a spinner until loading ends.
 */
public final class MonthDetailActivity extends AppCompatActivity {
    public PhotoView monthImageView;

    public SpinKitView spinKitView;

    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_detail);

        // Initialize views
        monthImageView = findViewById(R.id.ivMonth);
        spinKitView = findViewById(R.id.spin_kit);
        // Initialize views
       ImageView backButton = findViewById(R.id.ivBack);

        // Set OnClickListener for the back button
        backButton.setOnClickListener(new FinishClickListener(this, 0));

        // The spinner stays up until one of the two listener callbacks below hides it, on success
        // or failure alike. The extra is read through String.valueOf, so a missing extra becomes
        // the text "null", not a null URL.
        spinKitView.setVisibility(View.VISIBLE); // Show the spinner
        // Retrieve the image URL string from the intent extras
        imageUrl = String.valueOf(getIntent().getStringExtra("img_url"));

        // Load Banner
        BannerAdController bannerAdController = new BannerAdController();
        bannerAdController.loadBanner(this, findViewById(R.id.bannerAdContainer));


        // Load the image using Glide from the URL string
        RequestManager requestManager = Glide.with(this);
        RequestBuilder<Drawable> requestBuilder = requestManager.load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        // Hide the spinner when the image is ready
                        spinKitView.setVisibility(View.GONE);
                        return false; // Return false to let Glide continue with its default resource loading
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hide the spinner when the image load fails
                        spinKitView.setVisibility(View.GONE);
                        // Failure also returns false, so Glide still applies its own failure
                        // handling to the view.
                        return false;
                    }
                });
        requestBuilder.into(monthImageView);
    }

}
