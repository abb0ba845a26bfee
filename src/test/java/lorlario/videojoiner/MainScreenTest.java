/*
 * Drives the main activity's sliding side menu, its rows and the back button once the merge screen
 * is showing. Drags are sent straight to the swipe strip as touch events, and rows are clicked
 * after the list has been laid out by hand. Each action is followed by an idle, so that animations
 * and fragment swaps end before the panel position, the slider flag, the current screen or the
 * pager page are read.
 */
package lorlario.videojoiner;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import lorlario.videojoiner.VideoJoiner.Home.MergeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTest {
    private MainActivity activity;

    /**
     * Tests reach into mergeFragment.mBinding, so the wait covers both the fragment in the
     * container and its binding.
     */
    private MainActivity startHome() throws InterruptedException {
        activity = startMain();
        idleUntil("the merge screen", () -> screen() instanceof MergeFragment && activity.mergeFragment.mBinding != null);
        return activity;
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Sends a down, one move at the midpoint and an up, 10 ms apart, all at y = 100; the 600 ms
     * idle lets the snap animation finish.
     */
    private void drag(float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        View strip = activity.mBinding.rlswipeleft;
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        idle(600);
    }

    /**
     * The list is not laid out on its own in the test, so it is measured and laid out in a 1000 ×
     * 2000 box to get view holders for the row positions.
     */
    private void tapRow(int position) {
        RecyclerView rows = activity.mBinding.recycleview;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(600);
    }

    private int page() {
        return activity.mergeFragment.mBinding.viewpager.getCurrentItem();
    }

    @Test
    public void sideMenuOpensClosesAndSwitchesScreens() throws Exception {
        startHome();
        // The open panel sits at 70% of the width: with a width of 1000 that is 1000 − 300 = 700.
        float open = activity.width - activity.width * 30 / 100;
        activity.mBinding.imgcross.performClick();
        idle(600);
        assertTrue(activity.issliderOpen);
        assertEquals(open, activity.mBinding.rlhome.getX(), 1);
        activity.mBinding.imgcross.performClick();
        idle(600);
        assertTrue(!activity.issliderOpen);
        assertEquals(0, activity.mBinding.rlhome.getX(), 1);

        // Let go past 35% of the width and the panel snaps open; short of it, closed.
        drag(0, activity.width * 0.5f);
        assertTrue(activity.issliderOpen);
        assertEquals(open, activity.mBinding.rlhome.getX(), 1);
        // Starting at the open position and letting go at 20% of the width falls short of the
        // threshold, so the panel closes.
        drag(open, activity.width * 0.2f);
        assertTrue(!activity.issliderOpen);
        assertEquals(0, activity.mBinding.rlhome.getX(), 1);

        // Rows 1 and 3 both lead to the task screen, whose title becomes the converting string;
        // row 3 also closes the menu, and row 0 returns to the merge screen with the home title.
        tapRow(1);
        assertTrue(screen() instanceof TaskFragment);
        assertEquals(activity.getString(R.string.converting), text(activity, R.id.txtcompress));
        tapRow(3);
        assertTrue(screen() instanceof TaskFragment);
        assertTrue(!activity.issliderOpen);
        tapRow(0);
        assertTrue(screen() instanceof MergeFragment);
        assertEquals(activity.getString(R.string.home), text(activity, R.id.txtcompress));
    }

    @Test
    public void backStepsBackThenLeaves() throws Exception {
        startHome();
        // Step 3 moves the pager forward; each back press goes one page lower, and back on page 0
        // finishes the activity.
        activity.mergeFragment.mBinding.txtstep3.performClick();
        activity.onBackPressed();
        assertEquals(1, page());
        activity.onBackPressed();
        assertEquals(0, page());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // On the task screen reached from the side menu, back is the default one.
        startHome();
        // After step 2, the task screen is opened through row 1; from there a single back press
        // finishes the activity instead of stepping through pages.
        activity.mergeFragment.mBinding.txtstep2.performClick();
        tapRow(1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
