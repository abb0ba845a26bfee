/*
 * Exercises steps one and two of the merge screen through the MergeTest helpers. startOnGallery
 * waits until the gallery shows a given number of videos, and select taps a row and waits for the
 * static selected list to reach a given size. The tests cover sorting and search, how stream
 * details are read into the selected lists, removal through the strip, the five-clip limit for
 * non-premium users, failed reads, duplicate selections, and reordering, deleting and size choice
 * on step two. Each check reads the static lists that VideoFragment_Merge and
 * VideoSelectedFragment share.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowToast;

import lorlario.videoconvertor.lib.FileUtils;
import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.Global.PremiumDialogFragment;
import lorlario.videojoiner.VideoJoiner.Adapter.Selected_Video_Adapter;
import lorlario.videojoiner.VideoJoiner.EditItemTouchHelperCallback;
import lorlario.videojoiner.databinding.RowSelectedVideoBinding;
import lorlario.videojoiner.R;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class MergeStepsTest extends MergeTest {

    private VideoFragment_Merge stepOne() {
        return merge.videoFragment;
    }

    private void tapGallery(int position) {
        tap(stepOne().mBinding.recycleview, position);
    }

    @Test
    public void galleryListsSortsAndSearches() throws Exception {
        // A larger last-modified value is newer, so the date order is a_newest, b_middle, c_oldest
        // regardless of the names.
        makeVideo("b_middle.mp4", "320x240", 2, true).setLastModified(2000000000000L);
        makeVideo("a_newest.mp4", "640x360", 3, true).setLastModified(2100000000000L);
        makeVideo("c_oldest.mp4", "160x120", 1, true).setLastModified(1900000000000L);
        // The zero-byte file must stay out of the gallery. startOnGallery only finishes once the
        // count is exactly 3.
        new File(mediaFolder, "empty.mp4").createNewFile();
        startOnGallery(3, 0);
        // The default order is newest first.
        assertEquals(Arrays.asList("a_newest.mp4", "b_middle.mp4", "c_oldest.mp4"), names(stepOne().mVideoAdapter.filterList));

        // Name sort keeps the descending direction already in effect, so the names come out
        // reversed. The ascending toggle then flips them back.
        clickMenu(R.id.name_sort_action);
        assertEquals(Arrays.asList("c_oldest.mp4", "b_middle.mp4", "a_newest.mp4"), names(stepOne().mVideoAdapter.filterList));
        clickMenu(R.id.ascending_sort_action);
        assertEquals(Arrays.asList("a_newest.mp4", "b_middle.mp4", "c_oldest.mp4"), names(stepOne().mVideoAdapter.filterList));
        // c_oldest is the smallest clip (160x120, one second), so it comes first while ascending
        // is on. Both the sort type and the direction are saved to AppSetting.
        clickMenu(R.id.size_sort_action);
        assertEquals("c_oldest.mp4", names(stepOne().mVideoAdapter.filterList).get(0));
        assertEquals(2, AppSetting.getSortType(activity));
        assertEquals(true, AppSetting.getSortAscending(activity));

        SearchView search = (SearchView) activity.mBinding.toolbar.getMenu().findItem(R.id.search_action).getActionView();
        // The query is in upper case while the file name is in lower case, so a match shows that
        // the search ignores case. Results arrive later, hence the idle.
        search.setQuery("B_MID", false);
        idle(100);
        assertEquals(Arrays.asList("b_middle.mp4"), names(stepOne().mVideoAdapter.filterList));
    }

    @Test
    public void noVideoShowsTheMessage() throws Exception {
        // startOnGallery cannot be used here because it waits for a nonzero video count that never
        // appears.
        activity = startMain();
        merge = activity.mergeFragment;
        idleUntil("the empty message", () -> stepOne().mBinding != null
                && stepOne().mBinding.tvEmptyListMsg.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_video), stepOne().mBinding.tvEmptyListMsg.getText().toString());
    }

    @Test
    public void selectingReadsTheStreamsAndTheStripRemoves() throws Exception {
        // The timestamps place sound.mp4 at gallery position 0 and silent.mp4 at position 1.
        makeVideo("sound.mp4", "320x240", 2, true).setLastModified(2100000000000L);
        makeVideo("silent.mp4", "640x360", 1, false).setLastModified(2000000000000L);
        startOnGallery(2, 0);
        select(0, 1);
        select(1, 2);

        Audio_Video_Info_Model sound = VideoFragment_Merge.selectedVideo.get(0);
        assertEquals("h264", sound.video_codec);
        assertEquals("320x240", sound.video_resolution);
        // Durations are stored as HH:MM:SS.cc text. A two-second clip reads 00:00:02.00.
        assertEquals("00:00:02.00", sound.duration);
        assertEquals("aac", sound.audio_codec);
        Audio_Video_Info_Model silent = VideoFragment_Merge.selectedVideo.get(1);
        assertEquals("640x360", silent.video_resolution);
        // A clip that has no audio stream leaves audio_codec null.
        assertEquals(null, silent.audio_codec);
        // mediaModels holds one more entry than there are selected clips, because the clip entries
        // start at index 1. audio_video_info_modelArrayList holds exactly one entry per clip.
        assertEquals(3, VideoSelectedFragment.mediaModels.size());
        assertEquals(2, VideoSelectedFragment.audio_video_info_modelArrayList.size());

        // Tapping a tile in the horizontal strip removes that clip from all three lists.
        tap(stepOne().mBinding.recycleviewhorrizontal, 0);
        assertEquals(1, VideoFragment_Merge.selectedVideo.size());
        assertEquals("silent.mp4", new File(VideoFragment_Merge.selectedVideo.get(0).file_path).getName());
        assertEquals(2, VideoSelectedFragment.mediaModels.size());
        assertEquals(1, VideoSelectedFragment.audio_video_info_modelArrayList.size());
    }

    @Test
    public void aRefusedOrUnreadableFileAndTheFiveVideoLimitAddNothing() throws Exception {
        File video = makeVideo("clip.mp4", "320x240", 1, true);
        startOnGallery(1, 0);
        // The same gallery row is selected five times, and each tap raises the count by one.
        for (int i = 1; i <= 5; i++) {
            select(0, i);
        }
        // Without premium, a sixth selection is refused and the premium dialog is shown instead.
        // The idle is a fixed wait because nothing changes that could be polled.
        tapGallery(0);
        idle(500);
        assertEquals(5, VideoFragment_Merge.selectedVideo.size());
        assertEquals(true, activity.getSupportFragmentManager().findFragmentByTag(PremiumDialogFragment.TAG) != null);

        // A file whose details ffmpeg can't read adds nothing and leaves the gallery usable.
        File binary = new File(FileUtils.getFFmpeg(activity, null));
        File aside = new File(binary.getPath() + ".aside");
        assertTrue(binary.renameTo(aside));
        AppSetting.setIsPremium(activity, true);
        tapGallery(0);
        // The fragment's isenable flag turning true again is taken as the end of the failed read,
        // which adds nothing.
        idleUntil("the failed read", () -> stepOne().isenable);
        assertEquals(5, VideoFragment_Merge.selectedVideo.size());
        // Once the binary is restored, a sixth selection succeeds, which shows that premium lifts
        // the limit.
        assertTrue(aside.renameTo(binary));
        select(0, 6);

        // Opening a FileOutputStream truncates the clip to zero bytes, so the next read fails and
        // shows a toast instead of adding the clip.
        new FileOutputStream(video).close();
        tapGallery(0);
        idle(500);
        assertEquals("Please select other file", ShadowToast.getTextOfLatestToast());
        assertEquals(6, VideoFragment_Merge.selectedVideo.size());
    }

    @Test
    public void theSameFileTwiceIsRemovedByItsOwnId() throws Exception {
        makeVideo("clip.mp4", "320x240", 1, true);
        startOnGallery(1, 0);
        select(0, 1);
        select(0, 2);
        Audio_Video_Info_Model first = VideoFragment_Merge.selectedVideo.get(0);
        Audio_Video_Info_Model second = VideoFragment_Merge.selectedVideo.get(1);
        // Each selection gets its own videoID even when the file is the same.
        assertNotEquals(first.videoID, second.videoID);

        // removeObject must match on videoID, not on the path, or it could drop the first copy
        // instead.
        stepOne().removeObject(second);
        assertEquals(1, VideoFragment_Merge.selectedVideo.size());
        assertEquals(first.videoID, VideoFragment_Merge.selectedVideo.get(0).videoID);
        // mediaModels index 1 is the first clip entry, because index 0 is not a clip.
        assertEquals(first.videoID, VideoSelectedFragment.mediaModels.get(1).videoID);
        assertEquals(first.videoID, VideoSelectedFragment.audio_video_info_modelArrayList.get(0).videoID);
    }

    @Test
    public void stepTwoAddsReordersDeletesAndPicksTheWidestSize() throws Exception {
        makeVideo("wide.mp4", "640x360", 1, true).setLastModified(2100000000000L);
        makeVideo("narrow.mp4", "320x240", 1, true).setLastModified(2000000000000L);
        makeVideo("middle.mp4", "480x270", 1, true).setLastModified(1900000000000L);
        startOnGallery(3, 0);
        select(0, 1);
        select(1, 2);
        select(2, 3);
        // The floating button moves the pager to step two, index 1.
        merge.onClickFab();
        idle(500);
        assertEquals(1, merge.mBinding.viewpager.getCurrentItem());
        // The largest size among the selected clips is chosen: 640x360 beats 480x270 and 320x240.
        assertEquals("640x360", VideoSelectedFragment.resolution);
        assertEquals(Integer.valueOf(640), VideoSelectedFragment.modelSorted.vid_width);

        Selected_Video_Adapter adapter = VideoSelectedFragment.adapter;
        // The adapter's first entry has no file path, so clipNames skips it.
        assertEquals(null, adapter.filterList.get(0).file_path);
        // Clips appear in the order they were selected, which is gallery order by date.
        assertEquals(Arrays.asList("wide.mp4", "narrow.mp4", "middle.mp4"), clipNames());
        RecyclerView grid = merge.videoSelectedFragment.mBinding.recycleview;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Calling onMove on a callback built over the adapter reorders items without touch
        // gestures.
        EditItemTouchHelperCallback callback = new EditItemTouchHelperCallback(adapter);
        // Moving position 1 onto position 3 takes wide.mp4 from first to last.
        callback.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(3));
        assertEquals(Arrays.asList("narrow.mp4", "middle.mp4", "wide.mp4"), clipNames());
        // Moving onto position 0, the leading entry, leaves the order unchanged.
        callback.onMove(grid, grid.findViewHolderForAdapterPosition(2), grid.findViewHolderForAdapterPosition(0));
        assertEquals(Arrays.asList("narrow.mp4", "middle.mp4", "wide.mp4"), clipNames());

        // The delete action shows a close icon on each tile. The row is laid out again so that the
        // rebound holder can be read.
        clickMenu(R.id.action_delete);
        idle(600);
        grid.layout(0, 0, 1000, 2000);
        // Position 3 now holds wide.mp4.
        RowSelectedVideoBinding row = (RowSelectedVideoBinding) ((Selected_Video_Adapter.BindingHolder) grid.findViewHolderForAdapterPosition(3)).getBinding();
        assertEquals(View.VISIBLE, row.imgclose.getVisibility());
        row.imgclose.performClick();
        assertEquals(Arrays.asList("narrow.mp4", "middle.mp4"), clipNames());
        assertEquals(2, VideoFragment_Merge.selectedVideo.size());
        assertEquals(2, VideoSelectedFragment.audio_video_info_modelArrayList.size());
        // With the 640-wide clip gone, the size falls back to the widest remaining clip, 480x270.
        assertEquals("480x270", VideoSelectedFragment.resolution);

        // Tapping the leading entry returns the pager to step one.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, merge.mBinding.viewpager.getCurrentItem());
    }

    /**
     * Lists the file names in adapter order, skipping index 0 because it has no path.
     */
    private List<String> clipNames() {
        List<String> names = new ArrayList<>();
        for (Audio_Video_Info_Model model : VideoSelectedFragment.adapter.filterList.subList(1, VideoSelectedFragment.adapter.filterList.size())) {
            names.add(new File(model.file_path).getName());
        }
        return names;
    }
}
