package lorlario.videojoiner;

import android.Manifest;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import lorlario.videojoiner.Database.VideoTaskDatabase;
import lorlario.videojoiner.VideoJoiner.Home.AudioListFragmentJoin;
import lorlario.videojoiner.VideoJoiner.Home.VideoSelectedFragment;
import media.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: media made with the machine's ffmpeg in a folder that the
 * MediaStore stand-in serves, ProcessLifecycleOwner set up, storage permission granted, and
 * activities started through Robolectric. Statics that outlive a test are reset before each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    protected Application application;
    protected File mediaFolder;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpHost() throws Exception {
        application = RuntimeEnvironment.getApplication();
        mediaFolder = temporaryFolder.newFolder("media");
        MediaStoreStandIn.folder = mediaFolder;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // A phone starts each run in a new process; here the lifecycle dispatcher's one-time set-up
        // flag is cleared so that it hooks into this test's application too.
        Field initialized = Class.forName("android.arch.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoTaskDatabase.destroyInstance();
        VideoSelectedFragment.mediaModels.clear();
        VideoSelectedFragment.audio_video_info_modelArrayList.clear();
        AudioListFragmentJoin.mVideoAdapter = null;
        AudioListFragmentJoin.totalDuration = 0;
    }

    @After
    public void tearDownHost() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // Already finished by the app.
            }
        }
    }

    /**
     * A video of the given size and length in seconds, with a sine tone unless silent.
     */
    protected File makeVideo(String name, String size, double seconds, boolean withAudio) throws Exception {
        File file = new File(mediaFolder, name);
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=25"));
        if (withAudio) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440", "-c:a", "aac", "-shortest"));
        }
        // A key frame every second lets stream copies cut on whole seconds.
        args.addAll(Arrays.asList("-t", "" + seconds, "-c:v", "libx264", "-g", "25", "-pix_fmt", "yuv420p", file.getPath()));
        ffmpeg(args.toArray(new String[0]));
        return file;
    }

    protected File makeMusic(String name, double seconds) throws Exception {
        File file = new File(mediaFolder, name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=660", "-t", "" + seconds, file.getPath());
        return file;
    }

    protected static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).inheritIO().start();
        assertEquals("ffmpeg " + command, 0, process.waitFor());
    }

    protected <T extends android.app.Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
    }

    /**
     * Lets the main looper run, as the phone would, until the condition holds.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            // Background work (ffmpeg, the database) runs in real time; the looper's clock is
            // moved on with it.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
