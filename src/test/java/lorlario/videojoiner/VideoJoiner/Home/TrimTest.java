/*
 * Tests the crop panel of step two. openCrop taps a selected tile, then feeds the shadow video
 * player a duration and fires its prepared callback as a device would. drag sends a down, move and
 * up sequence to the range bar. Done after a real change writes a trimmed file to the output
 * folder and swaps it into the selected clip while keeping its videoID. Done over the near-whole
 * range, cancel, a tap on the dim layer and confirmed back all close the panel without writing
 * anything.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.R;
import lorlario.videojoiner.Video_Trimmer.view.RangeSeekBarView;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TrimTest extends MergeTest {

    private void openCrop(int position, int durationMs) throws InterruptedException {
        // Position 1 is the first clip, because the grid's index 0 is not a clip.
        tap(merge.videoSelectedFragment.mBinding.recycleview, position);
        // The host's player reports the clip's real duration once it has prepared it.
        shadowOf(merge.mBinding.videoview).setDuration(durationMs);
        shadowOf(merge.mBinding.videoview).getOnPreparedListener().onPrepared(null);
        idle(500);
    }

    private void drag(RangeSeekBarView bar, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // The y value 5 keeps the touches inside the 100-pixel-high bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    private boolean cropClosed() {
        return merge.mBinding.cardCrop.getVisibility() == View.GONE;
    }

    @Test
    public void trimCutsTheRangeAndSwapsTheClip() throws Exception {
        makeVideo("four.mp4", "320x240", 4, true);
        makeVideo("two.mp4", "160x120", 2, true);
        startOnGallery(2, 0);
        // four.mp4's gallery position depends on the sort, so it is looked up by name.
        select(names(merge.videoFragment.mVideoAdapter.filterList).indexOf("four.mp4"), 1);
        int originalId = VideoFragment_Merge.selectedVideo.get(0).videoID;
        merge.onClickFab();
        idle(500);

        openCrop(1, 4000);
        assertEquals(View.VISIBLE, merge.mBinding.cardCrop.getVisibility());
        RangeSeekBarView bar = merge.mBinding.timeLineBar;
        // The bar is laid out at 1000 pixels so that the thumb positions map onto known widths.
        bar.layout(0, 0, 1000, 100);
        int thumb = bar.getThumbs().get(0).getWidthBitmap();
        // The usable track is the width minus both thumbs. With a 50 px thumb it would be 900 px,
        // so moving each thumb a quarter, 225 px, gives 1 s and 3 s of the 4000 ms clip.
        float track = 1000 - 2 * thumb;
        drag(bar, thumb / 2f, thumb / 2f + track / 4);
        drag(bar, 1000 - thumb / 2f, 1000 - thumb / 2f - track / 4);
        assertEquals("00:01 sec - 00:03 sec", merge.mBinding.textTimeSelection.getText().toString());

        merge.mBinding.txtdone.performClick();
        // The trim is done once the selected clip's path lies in the output folder.
        idleUntil("the trimmed clip", () -> VideoFragment_Merge.selectedVideo.get(0).file_path.startsWith(AppSetting.getVideoPath(activity)));
        Audio_Video_Info_Model trimmed = VideoFragment_Merge.selectedVideo.get(0);
        assertEquals(new File(AppSetting.getVideoPath(activity), "four.mp4").getPath(), trimmed.file_path);
        // Only the first eight characters are compared, which allows for encoder rounding in the
        // fraction.
        assertEquals("00:00:02", trimmed.duration.substring(0, 8));
        assertEquals(originalId, trimmed.videoID);
        // The swap also updates the entry for the clip in step two's list.
        assertEquals(trimmed.file_path, VideoSelectedFragment.mediaModels.get(1).file_path);
        idleUntil("the panel to close", this::cropClosed);

        // A range that is nearly the whole clip needs no trim: Done only closes the panel.
        openCrop(1, 2000);
        // The size reads as whole kilobytes: the length divided by 1024, then the kilobyte label.
        assertEquals(new File(trimmed.file_path).length() / 1024 + " " + activity.getString(R.string.kilobyte), merge.mBinding.textSize.getText().toString());
        merge.mBinding.txtdone.performClick();
        idleUntil("done without a trim", this::cropClosed);
        openCrop(1, 2000);
        merge.mBinding.txtcancel.performClick();
        idleUntil("cancel", this::cropClosed);
        openCrop(1, 2000);
        merge.mBinding.rldimed.performClick();
        idleUntil("a tap on the dim layer", this::cropClosed);
        openCrop(1, 2000);
        // Back first asks for confirmation, so the panel stays open until the positive button is
        // pressed.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, merge.mBinding.cardCrop.getVisibility());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("back", this::cropClosed);
        // Only the first Done wrote a file. None of the later closings added one to the output
        // folder.
        assertEquals(1, new File(AppSetting.getVideoPath(activity)).list().length);
    }
}
