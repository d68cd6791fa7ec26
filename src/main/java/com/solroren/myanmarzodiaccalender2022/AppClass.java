/*
 * Runs once when the app process starts, before any screen, and brings up the ad and push SDKs
 * that the activities use: Audience Network unless it is already initialised, then AppLovin with
 * MAX as the mediation provider, then Audience Network data-processing options and OneSignal.
 */
package com.solroren.myanmarzodiaccalender2022;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import com.onesignal.OneSignal;

import app.ads.AudienceInitLogger;

public class AppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Audience Network SDK
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AudienceInitLogger())
                    .initialize();
        }

        // Initialize AppLovin SDK
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, config -> {
        });

        // Ad data processing options, then OneSignal log levels and init
        AdSettings.setDataProcessingOptions(new String[]{});
        // Verbose logcat output for OneSignal, with no on-screen alert dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
