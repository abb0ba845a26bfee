/*
 * Covers the main activity's first start. On start it copies the ffmpeg binary and checks that it
 * runs, creates default output folders under DCIM and lists the videos found in the media folder.
 * Storage permission is first denied and then denied for good, and a binary that cannot be copied
 * is reported. Each test starts MainActivity and, where the work runs in the background, polls the
 * looper until its result can be seen.
 */
package lorlario.videojoiner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import host.StartApp;
import lorlario.videoconvertor.lib.FileUtils;
import lorlario.videojoiner.Video_Gallary.MediaModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void startLoadsFfmpegMakesOutputFoldersAndShowsTheGallery() throws Exception {
        // Two clips of different sizes, one of them silent, so that the gallery is shown to list
        // both kinds.
        makeVideo("first.mp4", "320x240", 2, true);
        makeVideo("second.mp4", "640x360", 1, false);

        final MainActivity activity = startMain();
        // The loaded flag and the gallery adapter are both set by background work, so the wait
        // polls for both of them together.
        idleUntil("the binary and the gallery", () -> AppSetting.getIsBinnaryLoaded(activity) && StartApp.galleryAdapter(activity) != null);

        // Running the copied binary with -version and getting exit code 0 shows that the copy is
        // executable on this machine.
        Process version = new ProcessBuilder(FileUtils.getFFmpeg(activity, null), "-version").start();
        assertEquals(0, version.waitFor());
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertEquals(new File(dcim, "VideoJoinerVideo").getPath(), AppSetting.getVideoPath(activity));
        assertEquals(new File(dcim, "VideoJoinerAudio").getPath(), AppSetting.getAudioPath(activity));
        assertEquals(true, new File(AppSetting.getVideoPath(activity)).isDirectory());
        assertEquals(true, new File(AppSetting.getAudioPath(activity)).isDirectory());

        assertEquals(activity.getString(R.string.step1), text(activity, R.id.txthometitle));
        Set<String> names = new HashSet<>();
        // Names are compared as a set because the test does not fix the gallery's order.
        for (MediaModel model : StartApp.galleryAdapter(activity).filterList) {
            names.add(new File(model.url).getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("first.mp4", "second.mp4")), names);
    }

    @Test
    public void aDeniedPermissionClosesAndNeverAskAgainOpensTheAppSettings() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With both permissions denied, starting the activity must request exactly these two, in
        // this order.
        shadowOf(application).denyPermissions(storage);

        MainActivity activity = startMain();
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // While a rationale can still be shown, a denial only closes the activity.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        activity.onRequestPermissionsResult(100, storage, denied);
        assertTrue(activity.isFinishing());

        // Once the rationale is off, as after "never ask again", the denial must also show the
        // toast and open this package's app details settings before the activity finishes.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        MainActivity again = startMain();
        again.onRequestPermissionsResult(100, storage, denied);
        assertTrue(again.isFinishing());
        assertEquals("Please give us permission from Permission on settings", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:lorlario.videojoiner", settings.getDataString());
    }

    @Test
    public void anUnusableBinaryIsReportedAndDeletedOutputFoldersAreMadeAgain() throws Exception {
        // Both paths lie under a "gone" folder that does not exist yet, so only the start-up code
        // can create them.
        File videos = new File(temporaryFolder.getRoot(), "gone/videos");
        File audios = new File(temporaryFolder.getRoot(), "gone/audios");
        AppSetting.setVideoPath(application, videos.getPath());
        AppSetting.setAudioPath(application, audios.getPath());
        // Something that is no file stands where the binary is to be copied.
        assertTrue(new File(FileUtils.getFFmpeg(application, null)).mkdirs());

        MainActivity activity = startMain();
        // The start must show "Device Not Supported", leave the loaded flag false, still create
        // both folders and keep the stored video path unchanged.
        idleUntil("the alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Device Not Supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(false, AppSetting.getIsBinnaryLoaded(activity));
        assertTrue(videos.isDirectory() && audios.isDirectory());
        assertEquals(videos.getPath(), AppSetting.getVideoPath(activity));
    }
}
