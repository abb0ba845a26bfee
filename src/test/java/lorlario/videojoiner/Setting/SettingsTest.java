/*
 * Walks the settings screen's output folder picker from end to end. Folders are made under
 * external storage and the stored video and audio paths are shown. The picker's list is browsed
 * into a folder and back out again, and the choice is confirmed, saved and shown. Leaving settings
 * must then restart the main activity as a fresh task.
 */
package lorlario.videojoiner.Setting;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;

import java.io.File;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.AppTest;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.getdirectory.DirectoryFragment_Browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    @Test
    public void aFolderChosenInThePickerIsStoredAndBackRestartsTheApp() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File output = new File(root, "Output");
        // mkdirs returns false for a folder that already exists, so this also proves both folders
        // are new; the picker is expected to show three rows, with Output at position 2.
        assertTrue(output.mkdirs() && new File(root, "Movies").mkdirs());
        AppSetting.setVideoPath(application, new File(root, "DCIM/VideoJoinerVideo").getPath());
        AppSetting.setAudioPath(application, new File(root, "DCIM/VideoJoinerAudio").getPath());
        SettingActivity settings = start(SettingActivity.class, new Intent(application, SettingActivity.class));
        assertEquals("1.0", text(settings, R.id.txt_app_version));
        assertEquals(AppSetting.getVideoPath(settings), text(settings, R.id.txt_video_folder));
        assertEquals(AppSetting.getAudioPath(settings), text(settings, R.id.txt_audio_folder));
        // The switch row is expected to stay hidden on this screen.
        assertEquals(View.GONE, settings.findViewById(R.id.relswitch).getVisibility());

        settings.findViewById(R.id.linear_video_output).performClick();
        idle(100);
        // The picker is found by the tag it is added under; it has no view of its own until it has
        // been shown, hence the idle just before.
        DirectoryFragment_Browse picker = (DirectoryFragment_Browse) settings.getSupportFragmentManager().findFragmentByTag("mDirectoryFragment");
        RecyclerView folders = picker.getView().findViewById(R.id.recycleview);
        // The list has to be measured and laid out by hand before view holders exist for its
        // positions.
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 2000);
        assertEquals(3, folders.getAdapter().getItemCount());
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(300);
        assertEquals(output.getPath(), ((android.widget.TextView) picker.getView().findViewById(R.id.txt_path)).getText().toString());
        assertEquals("Output", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        // The left arrow goes up one level at once, without an idle, so the path text is back at
        // the storage root straight away.
        picker.getView().findViewById(R.id.img_arrow_left).performClick();
        assertEquals(root.getPath(), ((android.widget.TextView) picker.getView().findViewById(R.id.txt_path)).getText().toString());
        // The list contents changed when the picker moved up, so it is laid out again to get a
        // fresh holder for position 2.
        folders.layout(0, 0, 1000, 2000);
        folders.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(300);
        // OK must save the current folder as the video path, update the settings row and remove
        // the picker fragment.
        picker.getView().findViewById(R.id.cardview_ok).performClick();
        idle(100);
        assertEquals(output.getPath(), AppSetting.getVideoPath(settings));
        assertEquals(output.getPath(), text(settings, R.id.txt_video_folder));
        assertEquals(null, settings.getSupportFragmentManager().findFragmentByTag("mDirectoryFragment"));

        // The restart intent must carry exactly NEW_TASK | CLEAR_TASK, so that the old activity
        // stack is dropped.
        settings.onBackPressed();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
