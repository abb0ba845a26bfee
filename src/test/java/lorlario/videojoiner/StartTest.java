package lorlario.videojoiner;

import android.os.Environment;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import host.StartApp;
import lorlario.videoconvertor.lib.FileUtils;
import lorlario.videojoiner.Video_Gallary.MediaModel;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void startLoadsFfmpegMakesOutputFoldersAndShowsTheGallery() throws Exception {
        makeVideo("first.mp4", "320x240", 2, true);
        makeVideo("second.mp4", "640x360", 1, false);

        final MainActivity activity = startMain();
        idleUntil("the binary and the gallery", () -> AppSetting.getIsBinnaryLoaded(activity) && StartApp.galleryAdapter(activity) != null);

        Process version = new ProcessBuilder(FileUtils.getFFmpeg(activity, null), "-version").start();
        assertEquals(0, version.waitFor());
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        assertEquals(new File(dcim, "VideoJoinerVideo").getPath(), AppSetting.getVideoPath(activity));
        assertEquals(new File(dcim, "VideoJoinerAudio").getPath(), AppSetting.getAudioPath(activity));
        assertEquals(true, new File(AppSetting.getVideoPath(activity)).isDirectory());
        assertEquals(true, new File(AppSetting.getAudioPath(activity)).isDirectory());

        assertEquals(activity.getString(R.string.step1), text(activity, R.id.txthometitle));
        Set<String> names = new HashSet<>();
        for (MediaModel model : StartApp.galleryAdapter(activity).filterList) {
            names.add(new File(model.url).getName());
        }
        assertEquals(new HashSet<>(Arrays.asList("first.mp4", "second.mp4")), names);
    }
}
