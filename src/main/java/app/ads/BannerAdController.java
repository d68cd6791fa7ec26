/*
 * Loads a MaxAdView banner into a container given by the caller, or hides that container when no
 * banner ad unit id is configured. The container and context are kept in fields so that
 * BannerAdListener can add a fallback image to the same container when loading fails.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Objects;

public class BannerAdController {
    public MaxAdView adView;
    public String TAG = BannerAdController.class.getSimpleName();
    public RelativeLayout container;
    public Context context;

    public void loadBanner(Context mContext , RelativeLayout container) {
        // A null container fails here, before any field is set.
        Objects.requireNonNull(container);

        this.container = container;
        context = mContext;


        if ("".equals(AppConfig.instance.bannerAdUnitId)){
            container.setVisibility(View.GONE);

        }else {
            // The cast requires an Activity context; any other Context throws ClassCastException
            // at this point.
            adView = new MaxAdView(AppConfig.instance.bannerAdUnitId,(Activity) context);

            adView.setListener(new BannerAdListener(this));

            // Width - parent width.
            // Height - 50dp.
            int height = AppLovinSdkUtils.dpToPx(context, 50);
            adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

            container.addView(adView);

            adView.loadAd();
        }
    }
}
