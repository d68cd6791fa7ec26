/*
 * Logs the Audience Network initialization result message at debug level under the tag "zzz".
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceInitLogger implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("zzz", result.getMessage());
    }
}
