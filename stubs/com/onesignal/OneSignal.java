// Stand-in for the OneSignal push notification SDK: keeps the log levels, context and app id it is
// given in static fields; sends and receives nothing.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    public static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    public static Context appContext;
    public static String appId;

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
        visualLevel = visual;
    }

    public static void initWithContext(Context context) {
        // Only stores the application context; the SDK also starts its initialization here.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
