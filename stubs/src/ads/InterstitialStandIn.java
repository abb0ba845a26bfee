package ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the full-screen ad service, which is not rebuilt here: showing an ad only notes
 * that one would appear.
 */
public final class InterstitialStandIn {

    private InterstitialStandIn() {
    }

    public static void show(Activity activity) {
        Log.i("InterstitialStandIn", "An interstitial ad would show over " + activity.getClass().getSimpleName());
    }
}
