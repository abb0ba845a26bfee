package lorlario.videojoiner.VideoJoiner.Home;

import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lorlario.videojoiner.AppTest;
import lorlario.videojoiner.Database.VideoTaskDatabase;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.Services.Ffmpeg_Service;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import lorlario.videojoiner.model.TaskModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Robolectric.buildService;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the merge screen as a user does: the gallery, the selected strip, the steps and step 4's
 * buttons.
 */
public abstract class MergeTest extends AppTest {
    protected MainActivity activity;
    protected MergeFragment merge;

    /**
     * Starts the app and waits for the gallery to list the videos and step 3 the music files.
     */
    protected void startOnGallery(int videos, int music) throws InterruptedException {
        activity = startMain();
        idleUntil("the lists", () -> activity.mergeFragment != null && activity.mergeFragment.videoFragment.mVideoAdapter != null
                && activity.mergeFragment.videoFragment.mVideoAdapter.getItemCount() == videos
                && (music == 0 || (AudioListFragmentJoin.mVideoAdapter != null && AudioListFragmentJoin.mVideoAdapter.getItemCount() == music)));
        merge = activity.mergeFragment;
    }

    protected static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected void select(int position, int expectedCount) throws InterruptedException {
        tap(merge.videoFragment.mBinding.recycleview, position);
        idleUntil("video " + position + " selected", () -> VideoFragment_Merge.selectedVideo.size() == expectedCount);
    }

    protected void clickMenu(int id) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, activity.mBinding.toolbar.getMenu().findItem(id));
    }

    static List<String> names(List<MediaModel> models) {
        List<String> names = new ArrayList<>();
        for (MediaModel model : models) {
            names.add(new File(model.url).getName());
        }
        return names;
    }

    /**
     * Taps Join or Slideshow on step 4 and returns the tasks that it stored. The app then reopens
     * MainActivity on the task screen; that intent is returned through nextScreen.
     */
    protected List<TaskModel> queue(int button) throws InterruptedException {
        final int before = VideoTaskDatabase.getAppDatabase(activity).videoTaskDao().fetchAllData().size();
        ((ViewGroup) activity.findViewById(button)).getChildAt(0).performClick();
        idleUntil("the task screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        nextScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), nextScreen.getComponent().getClassName());
        assertEquals(1, nextScreen.getIntExtra("navigatePosition", 0));
        List<TaskModel> tasks = VideoTaskDatabase.getAppDatabase(activity).videoTaskDao().fetchAllData();
        return tasks.subList(before, tasks.size());
    }

    protected Intent nextScreen;

    /**
     * The host's part: Robolectric only records startService, so the service is created from the
     * recorded intent, as the phone would.
     */
    protected Service runStartedService() {
        Intent intent = shadowOf(application).getNextStartedService();
        assertEquals(Ffmpeg_Service.class.getName(), intent.getComponent().getClassName());
        return buildService(Ffmpeg_Service.class, intent).create().startCommand(0, 1).get();
    }
}
