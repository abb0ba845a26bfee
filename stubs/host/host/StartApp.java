package host;

import android.Manifest;
import android.app.Application;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.Gallary_Adapter_Merge;
import lorlario.videojoiner.VideoJoiner.Home.VideoFragment_Merge;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import media.MediaStoreStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, not a test: starts the app under Robolectric the way the phone does.
 * It serves the media of the folder given on the command line through the MediaStore stand-in,
 * sets up ProcessLifecycleOwner (merged from lifecycle-extensions' manifest on a phone), grants the
 * storage permissions, starts the manifest's launcher activity, lets it run until its first screen
 * has settled, and prints what that screen shows.
 * Usage: java ... host.StartApp FOLDER
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final long SETTLE_LIMIT_MS = 60000;

    public static void main(String[] args) {
        System.setProperty("host.mediaFolder", new File(args.length > 0 ? args[0] : ".").getAbsolutePath());
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MediaStoreStandIn.folder = new File(System.getProperty("host.mediaFolder"));
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The gallery fills once the media query and the ffmpeg load have run; the screen has
        // settled when its list or its empty message shows.
        Gallary_Adapter_Merge adapter = null;
        long waited = 0;
        while (waited < SETTLE_LIMIT_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waited += 100;
            adapter = galleryAdapter(activity);
            TextView empty = activity.findViewById(R.id.tv_empty_list_msg);
            if ((adapter != null && adapter.getItemCount() > 0) || (empty != null && empty.isShown())) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Screen: " + activity.getTitle() + " - " + text(activity, R.id.txtcompress));
        System.out.println(text(activity, R.id.txthometitle) + ": " + text(activity, R.id.txthomemessage));
        if (adapter == null || adapter.getItemCount() == 0) {
            System.out.println("Gallery: " + text(activity, R.id.tv_empty_list_msg));
        } else {
            System.out.println("Gallery (" + adapter.getItemCount() + " videos):");
            for (MediaModel model : adapter.filterList) {
                System.out.println("  " + new File(model.url).getName());
            }
        }
    }

    /**
     * The adapter of step 1's video gallery, once that screen is up.
     */
    public static Gallary_Adapter_Merge galleryAdapter(MainActivity activity) {
        if (activity.mergeFragment == null || !activity.mergeFragment.isAdded()) {
            return null;
        }
        for (Fragment fragment : activity.mergeFragment.getChildFragmentManager().getFragments()) {
            if (fragment instanceof VideoFragment_Merge && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recycleview);
                return (Gallary_Adapter_Merge) list.getAdapter();
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
