// Stand-in for the Audience Network ad SDK: initialization only. initialize() marks the SDK as
// initialized and reports a result to the listener; no ads are served.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                // Calls the listener at once with a fixed message; the real SDK initializes
                // asynchronously and its result also offers isSuccess().
                listener.onInitialized(new InitResult() {
                    @Override
                    public String getMessage() {
                        return "Initialized (stand-in)";
                    }
                });
            }
        }
    }

    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
