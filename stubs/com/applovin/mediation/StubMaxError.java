// Stand-in for the AppLovin MAX ad SDK: the one error every stand-in load reports (no ad is ever filled),
// plus the helper that delivers a callback on the main thread.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class StubMaxError implements MaxError {
    public static final int NO_FILL = 204;
    public static final StubMaxError INSTANCE = new StubMaxError();

    private StubMaxError() {
    }

    @Override
    public String getMessage() {
        return "No fill";
    }

    @Override
    public int getCode() {
        return NO_FILL;
    }

    /** Runs the callback later on the main thread, as a real ad network answer would arrive. */
    public static void postToMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
