/*
 * Callback contract for receiving named events from a source, carrying either a single value or a
 * Bundle.
 */
package analytics.api;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface AnalyticsListener {
    @KeepForSdk
    public void onEvent(String source, String name, Object value);

    @KeepForSdk
    public void onEventWithBundle(String source, String name, Bundle bundle);
}
