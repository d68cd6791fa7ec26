/*
 * Volley success listener that stores the response text on the splash activity as its minimum
 * version name. Only after that assignment does it call onStartupData, and a null response fails
 * the check before anything changes.
 */
package app.listener;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import com.solroren.myanmarzodiaccalender2022.activity.SplashActivity;

public final class SplashCallback implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String value) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(value, "s");
        activity.minVersionName = value;
        activity.onStartupData();
    }
}
