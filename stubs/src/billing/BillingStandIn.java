package billing;

import android.app.Activity;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. There is no store to
 * pay, so every purchase is answered as unpaid.
 */
public final class BillingStandIn {

    private BillingStandIn() {
    }

    /**
     * Asks to buy the product; returns true only when it has been paid for.
     */
    public static boolean purchase(Activity activity, String productId) {
        return false;
    }
}
