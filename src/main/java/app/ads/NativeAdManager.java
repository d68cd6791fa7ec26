/*
 * Starts a native ad load for the configured native ad unit. It stores the context, inflater and
 * container that NativeAdListener uses to show either the ad or a fallback image. Each call
 * overwrites those fields and creates a new loader.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

public final class NativeAdManager  {
    public Context context;
    public LayoutInflater inflater;
    public FrameLayout container;
    public MaxNativeAdLoader loader;
    public NativeAdManager(){

    }

    public final void loadNative(Context context, LayoutInflater layoutInflater, FrameLayout container, String msg){
        this.context = context;
        this.inflater =  layoutInflater;
        // These fields must be set before loadAd, because both listener callbacks write to this
        // container.
        this.container =  container;

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        loader = new MaxNativeAdLoader(AppConfig.instance.nativeAdUnitId, this.context);
        loader.setNativeAdListener(new NativeAdListener(this));

        // Load Native Ad
        loader.loadAd();

    }
}
