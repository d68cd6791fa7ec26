// Stand-in for the AppLovin MAX ad SDK: banner ad callbacks, adding expand/collapse to MaxAdListener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
