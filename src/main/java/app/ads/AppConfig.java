/*
 * Holds ad unit ids, ad flags, link URLs and three item lists in one process-wide mutable instance
 * that other classes read through the static field. Ad unit ids start as empty strings.
 */
package app.ads;

import java.util.ArrayList;

import model.ImageItem;
import model.MonthItem;
import model.ZodiacItem;

public final class AppConfig {
    public static AppConfig instance = new AppConfig();

    /**
     * An empty id here makes BannerAdController hide its container instead of loading a banner.
     */
    public String bannerAdUnitId = "";
    public String interstitialAdUnitId = "";

    public String nativeAdUnitId = "";

    public String appOpenAdUnitId = "";

    public String rewardedAdUnitId = "";

    public boolean adsEnabled;

    public int version;

    public String customAdUrl = "";

    public String linkUrl = "";

    public ArrayList<ImageItem> primaryList = new ArrayList<>();

    public ArrayList<MonthItem> secondaryList = new ArrayList<>();

    public ArrayList<ZodiacItem> tertiaryList = new ArrayList<>();

}
