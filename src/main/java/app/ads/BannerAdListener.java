/*
 * Receives banner callbacks for one BannerAdController and logs each event. On a load failure it
 * inflates a local banner layout and shows one of seven bundled images, picked at random. It adds
 * that layout to the controller's container and gives the image a click handler that receives the
 * controller and the code 2.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solroren.myanmarzodiaccalender2022.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import app.listener.HideClickListener;

import java.util.Random;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final BannerAdController controller;
    public BannerAdListener(BannerAdController bannerAdController){
        controller = bannerAdController;
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e(controller.TAG, "onAdLoaded: ");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.e(controller.TAG, "onAdDisplayed: ");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.e(controller.TAG, "onAdHidden: ");
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, MaxError error) {
        Log.e(controller.TAG, "onAdLoadFailed: "+error.getMessage());

        // The layout is inflated with no parent, so the layout parameters of its root are not
        // applied; it gets default parameters when it is added to the container below.
        @SuppressLint("InflateParams") View customView = LayoutInflater.from(controller.context).inflate(R.layout.item_custom_banner_layout, null);
        ImageView imageView = customView.findViewById(R.id.imageContainer);

        // nextInt(7) yields 0 to 6, one index for each of the seven entries in images. Adding an
        // image without raising the bound means the new image is never picked, and raising the
        // bound alone would index past the end of the array.
        int randomNumber = new Random().nextInt(7);

        int[] images = {R.drawable.banner1,R.drawable.banner2,R.drawable.banner3,R.drawable.banner4,R.drawable.banner5,R.drawable.banner6,R.drawable.banner7};
        imageView.setImageResource(images[randomNumber]);

        // The fallback is added alongside the MaxAdView that is already in the container; it does
        // not replace it.
        controller.container.addView(customView);

        imageView.setOnClickListener(new HideClickListener(controller, 2));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.e(controller.TAG, "onAdDisplayFailed: "+error.getMessage());
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
