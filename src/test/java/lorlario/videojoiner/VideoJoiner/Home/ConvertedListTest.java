/*
 * Checks the list of finished videos in the app's output folder. It waits for the app to set that
 * folder and writes two test clips into it with ffmpeg's lavfi source. It then checks that the
 * list sorts by size, that share hands out a readable stream of the file, and that a delete made
 * while a filter is applied still holds after the filter is cleared. The second test points the
 * output path at a folder that does not exist and expects the empty-list message.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.AppTest;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.Converted_Gallary_Adapter;
import lorlario.videojoiner.databinding.RowConvertedBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConvertedListTest extends AppTest {

    @Test
    public void convertedListShowsSortedFilesSharesAndDeletes() throws Exception {
        MainActivity activity = startMain();
        // The output path starts out empty, so the folder is only known once the app has stored
        // it.
        idleUntil("the output folder", () -> !AppSetting.getVideoPath(activity).isEmpty());
        File folder = new File(AppSetting.getVideoPath(activity));
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=320x240", "-t", "2", new File(folder, "big.mp4").getPath());
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120", "-t", "1", new File(folder, "small.mp4").getPath());
        // Sort type 2 is the one the size sort option stores, as MergeStepsTest shows. With
        // ascending order the one-second 160x120 clip should come before the two-second 320x240
        // clip.
        AppSetting.setSortType(activity, 2);
        AppSetting.setSortAscending(activity, true);

        // Where the task screen takes the user once the queue is empty.
        Fragment_videos_converted converted = new Fragment_videos_converted();
        activity.replaceFragment(converted);
        idleUntil("the list", () -> converted.mVideoAdapter != null);
        assertEquals(Arrays.asList("small.mp4", "big.mp4"), MergeTest.names(converted.mVideoAdapter.filterList));
        RecyclerView list = converted.mView.findViewById(R.id.recycleview);
        // A RecyclerView creates view holders only during layout, so without this measure and
        // layout findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Position 1 is big.mp4 because the size order puts small.mp4 at position 0.
        RowConvertedBinding row = (RowConvertedBinding) ((Converted_Gallary_Adapter.BindingHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals("big.mp4", row.txtName.getText().toString());
        assertTrue(row.txtSize.getText().toString().endsWith("KB"));

        row.imgshare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the shared Uri through the content resolver and comparing its size with the
        // file's length shows that the Uri resolves to big.mp4 itself.
        assertEquals(new File(folder, "big.mp4").length(), application.getContentResolver().openFileDescriptor(stream, "r").getStatSize());

        // Deleted from a filtered grid, the file stays gone once the filter is cleared.
        converted.mVideoAdapter.getFilter().filter("big");
        // Filter results are delivered later rather than during filter(), so the test waits for
        // the count to become 1.
        idleUntil("the filter", () -> converted.mVideoAdapter.getItemCount() == 1);
        // The list is laid out again so that a holder is bound for the single filtered row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The long click must report that it was handled. It only opens a confirmation dialog, so
        // the file still exists until the positive button is pressed.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        assertTrue(new File(folder, "big.mp4").exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(!new File(folder, "big.mp4").exists());
        converted.mVideoAdapter.getFilter().filter("");
        // Clearing the filter also completes later, so the test waits until the full list is back
        // before checking that big.mp4 is gone from it.
        idleUntil("the whole list", () -> converted.mVideoAdapter.getItemCount() != 0);
        assertEquals(Arrays.asList("small.mp4"), MergeTest.names(converted.mVideoAdapter.filterList));
    }

    @Test
    public void aMissingOutputFolderShowsTheEmptyMessage() throws Exception {
        MainActivity activity = startMain();
        idleUntil("the output folder", () -> !AppSetting.getVideoPath(activity).isEmpty());
        // This nested path is never created, so the fragment finds no folder to list.
        AppSetting.setVideoPath(activity, new File(temporaryFolder.getRoot(), "not/made/yet").getPath());
        Fragment_videos_converted converted = new Fragment_videos_converted();
        activity.replaceFragment(converted);
        // mView stays null until the fragment has built its view, so it is checked before
        // findViewById is called.
        idleUntil("the message", () -> converted.mView != null
                && converted.mView.findViewById(R.id.tv_empty_list_msg).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_video), text(activity, R.id.tv_empty_list_msg));
    }
}
