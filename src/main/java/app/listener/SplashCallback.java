package app.listener;

import component.Callbacks;
import util.Checks;

import com.solroren.myanmarzodiaccalender2022.activity.SplashActivity;

public final class SplashCallback implements Callbacks.ValueListener {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Both parameter checks run before the assignment. minVersionName is written only once they
     * pass, and it is replaced on every value received.
     */
    @Override
    public void onValue(Object object) {
        SplashActivity activity = this.activity;
        String value = (String) object;
        int defaultValue = SplashActivity.DEFAULT_INT;
        Checks.checkParameter(activity, "this$0");
        Checks.checkParameter(value, "s");
        activity.minVersionName = value;
    }
}
