/*
 * Handles native ad callbacks for one NativeAdManager. A loaded ad view replaces everything in the
 * manager's container. On failure, the container's first child is hidden and a local layout is
 * appended that shows one of eight bundled images, picked at random. That image gets a click
 * handler that receives the manager and the code 3.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solroren.myanmarzodiaccalender2022.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.listener.FinishClickListener;

import java.util.Random;

public final class NativeAdListener extends MaxNativeAdListener {
    public final NativeAdManager owner;

    public NativeAdListener(NativeAdManager nativeAdManager){
        owner = nativeAdManager;
    }
    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // Remove whatever the container currently shows.
        owner.container.removeAllViews();

        // Add ad view to view.
        owner.container.addView(nativeAdView);
    }

    @Override
    public void onNativeAdLoadFailed(@NonNull String adUnitId, MaxError error) {
        // Requires the container to hold at least one child already; getChildAt(0) returns null on
        // an empty container.
        owner.container.getChildAt(0).setVisibility(View.VISIBLE);

        Log.e("Native", "onNativeAdLoadFailed: "+error.getCode());
        @SuppressLint("InflateParams") View customView = owner.inflater.inflate(R.layout.item_custom_native_layout, null);
        ImageView imageView = customView.findViewById(R.id.imageContainer);
        owner.container.getChildAt(0).setVisibility(View.GONE);

        // nextInt(8) yields 0 to 7, one index for each of the eight entries in images; the bound
        // and the array length must change together.
        int randomNumber = new Random().nextInt(8);

        int[] images = {R.drawable.native1,R.drawable.native2,R.drawable.native3,R.drawable.native4,R.drawable.native5,R.drawable.native6,R.drawable.native7,R.drawable.native8};
        imageView.setImageResource(images[randomNumber]);

        // Appended after the existing children, so the hidden first child stays in the container.
        owner.container.addView(customView);

        imageView.setOnClickListener(new FinishClickListener(owner, 3));
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
        // Optional click callback
    }
}
