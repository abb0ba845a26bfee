/*
 * Checks the premium and rating dialogs of the main activity by finding each dialog fragment by
 * its tag, clicking views inside it and then letting the main looper run so that dismissals,
 * toasts and started intents are in place before the assertions. One test shows the premium dialog
 * while unpaid and then while marked paid. One shows the rate dialog and closes it with each of
 * its three buttons. One stores a last-ask date eight days back and posts a finished conversion on
 * the event bus, so that the rating prompt appears and the stored date moves forward.
 */
package lorlario.videojoiner.Global;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.AppTest;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.Database.EventBusData.EventMessage;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTest {
    private MainActivity activity;

    /**
     * Returns null once a dialog has been dismissed and its removal has run; the tests treat null
     * as proof that the dialog closed.
     */
    private Fragment dialog(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The 100 ms idle lets the dismissal transaction and any toast run before the caller asserts
     * on them.
     */
    private void click(String tag, int id) {
        dialog(tag).getView().findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void premiumIsOfferedAndStaysUnpaid() throws Exception {
        activity = startMain();
        activity.callPremiumDialog();
        idle(100);
        TextView price = dialog(PremiumDialogFragment.TAG).getView().findViewById(R.id.txt_price);
        assertEquals(activity.getString(R.string.premium_price), price.getText().toString());
        // While not premium, a tap on the card must show the not-purchased toast, leave the
        // premium flag false and dismiss the dialog.
        click(PremiumDialogFragment.TAG, R.id.cardview);
        assertEquals(activity.getString(R.string.premium_not_purchased), ShadowToast.getTextOfLatestToast());
        assertEquals(false, AppSetting.getIsPremium(activity));
        assertEquals(null, dialog(PremiumDialogFragment.TAG));

        // With the flag set, the same dialog must read "Already Purchased" and close on a tap
        // without any toast; the toast count is reset first so that the earlier toast is not
        // counted.
        AppSetting.setIsPremium(activity, true);
        ShadowToast.reset();
        activity.callPremiumDialog();
        idle(100);
        TextView go = dialog(PremiumDialogFragment.TAG).getView().findViewById(R.id.txt_go);
        assertEquals("Already Purchased", go.getText().toString());
        click(PremiumDialogFragment.TAG, R.id.cardview);
        assertEquals(null, dialog(PremiumDialogFragment.TAG));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rateDialogShowsOnceClosesAndRates() throws Exception {
        activity = startMain();
        RateDialogFragment.displayRateDialog(activity);
        idle(100);
        // A second call while the first dialog is still up must not stack another one; the loop
        // counts RateDialogFragment instances among all the manager's fragments and expects
        // exactly one.
        RateDialogFragment.displayRateDialog(activity);
        idle(100);
        int shown = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown += fragment instanceof RateDialogFragment ? 1 : 0;
        }
        assertEquals(1, shown);
        click(RateDialogFragment.TAG, R.id.txtcancel);
        assertEquals(null, dialog(RateDialogFragment.TAG));
        RateDialogFragment.displayRateDialog(activity);
        idle(100);
        // "Remind me" closes the dialog just as cancel does and leaves the rated flag false,
        // unlike "rate us" below.
        click(RateDialogFragment.TAG, R.id.txtremindme);
        assertEquals(null, dialog(RateDialogFragment.TAG));
        assertEquals(false, AppSetting.getisRated(activity));

        RateDialogFragment.displayRateDialog(activity);
        idle(100);
        click(RateDialogFragment.TAG, R.id.txtrateus);
        assertEquals(true, AppSetting.getisRated(activity));
        // Rating sets the rated flag and starts a view intent for this package's store page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=lorlario.videojoiner", store.getDataString());
    }

    @Test
    public void aConversionMoreThanAWeekAfterTheLastAskAsksForARating() throws Exception {
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        // 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms before now, written back in the same pattern
        // that is parsed at the end.
        long eightDaysAgo = Calendar.getInstance().getTimeInMillis() - 8L * 24 * 60 * 60 * 1000;
        AppSetting.setRateDate(application, CommonWidget.getDate(eightDaysAgo, format));
        // The extra navigatePosition 1 opens the main activity on its task list, the screen on
        // which a conversion finishes.
        activity = start(MainActivity.class, new Intent(application, MainActivity.class).putExtra("navigatePosition", 1));
        idle(500);
        // A "success" message on the default bus plays the part of a finished conversion; the
        // screen's reaction to it must show the rate dialog.
        EventBus.getDefault().post(new EventMessage("success"));
        idle(500);
        assertTrue(dialog(RateDialogFragment.TAG) != null);
        // The stored date must now lie more than one day after eightDaysAgo, which shows it was
        // rewritten to a recent time rather than left as it was.
        long stored = CommonWidget.getDateFromString(AppSetting.getRateDate(activity), format).getTime();
        assertTrue(stored > eightDaysAgo + 24L * 60 * 60 * 1000);
    }
}
