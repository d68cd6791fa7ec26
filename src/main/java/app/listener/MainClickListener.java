/*
 * Drives the main screen's interstitial flow and publisher link by kind. Kind 0 goes straight to
 * the start activity when no interstitial unit id is configured, shows the network ad when it is
 * ready, and otherwise shows a random bundled image in the overlay and wires its buttons. Kind 1
 * opens the publisher's store search, and any other kind is the overlay's close button, which
 * hides it, moves on and reloads the network ad.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solroren.myanmarzodiaccalender2022.R;
import com.solroren.myanmarzodiaccalender2022.activity.MainActivity;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Random;

import app.ads.AppConfig;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void showInterstitial() {
        if ("".equals(AppConfig.instance.interstitialAdUnitId)) {
            activity.openStartActivity();
        } else {
            MaxInterstitialAd interstitialAd = activity.interstitialAd;
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            } else {
                // No network ad ready: show one of the bundled promo images instead
                int index = new Random().nextInt(7);
                // nextInt(7) yields 0 to 6, matching the seven drawables; index 3, for example,
                // shows inter4.
                activity.adImageContainer.setImageResource((new int[]{R.drawable.inter1, R.drawable.inter2, R.drawable.inter3,
                        R.drawable.inter4, R.drawable.inter5, R.drawable.inter6, R.drawable.inter7})[index]);
                activity.interstitialLayout.setVisibility(View.VISIBLE);
                // Tapping the image opens the custom ad link through ShareClickListener kind 1,
                // and the close button reuses this class with kind 2 so closeInterstitial runs.
                activity.adImageContainer.setOnClickListener(new ShareClickListener(activity, 1));
                activity.closeButton.setOnClickListener(new MainClickListener(activity, 2));
            }
        }
    }

    private void openPublisherApps() {
        Uri uri = Uri.parse("market://search?q=pub:Sample Studio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/search?q=pub:Sample Studio")));
        }
    }

    private void closeInterstitial() {
        activity.interstitialLayout.setVisibility(View.GONE);
        activity.openStartActivity();
        // The start activity opens either way, but a new ad is loaded only when a unit id is
        // configured, so a later tap can find one ready.
        if (!"".equals(AppConfig.instance.interstitialAdUnitId)) {
            activity.loadInterstitialAd();
        }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                showInterstitial();
                return;
            case 1:
                openPublisherApps();
                return;
            default:
                closeInterstitial();
        }
    }
}
