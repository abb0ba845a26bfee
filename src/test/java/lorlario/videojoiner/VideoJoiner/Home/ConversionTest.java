/*
 * Runs whole conversions through the merge screen, the task screen and Ffmpeg_Service. Clips and
 * music are made with ffmpeg, selected, and queued as tasks. The service the task screen starts is
 * then run while this test is registered on the default EventBus, and every EventMessage
 * notification is recorded in order. Other tests cover a task that fails because an input file was
 * deleted, deleting a task together with its second part, a task list that shrinks only once the
 * UI thread runs, and how the service turns ffmpeg time lines into progress and time left.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorlario.videojoiner.Database.EventBusData.EventMessage;
import lorlario.videojoiner.Database.VideoTaskDatabase;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.Services.Ffmpeg_Service;
import lorlario.videojoiner.TaskFragment;
import lorlario.videojoiner.TaskList_Adapter;
import lorlario.videojoiner.databinding.RowTaskListBinding;
import lorlario.videojoiner.model.TaskModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildService;
import static org.robolectric.Shadows.shadowOf;

public class ConversionTest extends MergeTest {
    /**
     * Filled by onEvent only between register and unregister, so the events of one queue run are
     * kept in the order they were posted.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getNotification());
    }

    /**
     * Two clips and a track joined from step 4: a video task and the audio task after it.
     */
    private List<TaskModel> queueJoinWithMusic() throws Exception {
        makeVideo("a.mp4", "320x240", 2, true);
        makeVideo("b.mp4", "640x360", 1, true);
        makeMusic("song.mp3", 5);
        startOnGallery(2, 1);
        select(0, 1);
        select(1, 2);
        tap((RecyclerView) merge.audioListFragmentJoin.mView.findViewById(R.id.recycleview), 0);
        // The track's length is read in the background; the join must not be queued before
        // totalDuration is known.
        idleUntil("the track", () -> AudioListFragmentJoin.totalDuration > 0);
        merge.mBinding.txtstep4.performClick();
        idle(500);
        return queue(R.id.cardviewjoin);
    }

    private Fragment screenOf(MainActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theServiceRunsVideoThenAudioAndTheConvertedListOpens() throws Exception {
        List<TaskModel> tasks = queueJoinWithMusic();
        // The first task writes an intermediate video and the second one writes the final output;
        // after the run only the output must remain.
        File intermediate = new File(tasks.get(0).VideoDestinationPath);
        File output = new File(tasks.get(1).VideoDestinationPath);

        MainActivity taskScreen = start(MainActivity.class, nextScreen);
        // The task screen starts the service when it opens; the wait ends once a started service
        // has been recorded.
        idleUntil("the task list", () -> shadowOf(application).peekNextStartedService() != null);
        assertTrue(screenOf(taskScreen) instanceof TaskFragment);
        assertEquals(taskScreen.getString(R.string.converting), text(taskScreen, R.id.txtcompress));
        assertEquals(2, ((RecyclerView) screenOf(taskScreen).getView().findViewById(R.id.recycleview)).getAdapter().getItemCount());

        EventBus.getDefault().register(this);
        // Runs the service the app asked for; it stops itself when the queue is empty, which ends
        // the wait below.
        Service service = runStartedService();
        idleUntil("the queue to finish", () -> shadowOf(service).isStoppedBySelf());
        EventBus.getDefault().unregister(this);
        // Each task posts start, success and finish in turn, so two tasks give six events.
        assertEquals(Arrays.asList("start", "success", "finish", "start", "success", "finish"), events);
        assertTrue(events.toString(), events.contains("success") && !events.contains("fail"));
        assertTrue(output.length() > 0);
        assertTrue(!intermediate.exists());
        // Once the queue ends, the screen switches to the converted list, whose first entry must
        // be the new output.
        idleUntil("the converted list", () -> screenOf(taskScreen) instanceof Fragment_videos_converted
                && ((Fragment_videos_converted) screenOf(taskScreen)).mVideoAdapter != null);
        assertEquals(output.getName(), names(((Fragment_videos_converted) screenOf(taskScreen)).mVideoAdapter.filterList).get(0));
    }

    @Test
    public void aFailedTaskShowsItsAlertAndTheQueueMovesOn() throws Exception {
        File b = makeVideo("b.mp4", "640x360", 1, true);
        makeVideo("a.mp4", "320x240", 1, true);
        makeVideo("c.mp4", "320x240", 1, true);
        startOnGallery(3, 0);
        // Gallery rows are found by file name, because the order of the gallery is not fixed by
        // the order in which the files were made.
        List<String> gallery = names(merge.videoFragment.mVideoAdapter.filterList);
        select(gallery.indexOf("a.mp4"), 1);
        select(gallery.indexOf("b.mp4"), 2);
        merge.mBinding.txtstep4.performClick();
        idle(500);
        merge.fragment_videoInfo.mBinding.edtname.setText("first");
        queue(R.id.cardviewjoin);
        merge.mBinding.txtstep1.performClick();
        idle(500);
        tap(merge.videoFragment.mBinding.recycleviewhorrizontal, 1);
        select(gallery.indexOf("c.mp4"), 2);
        merge.mBinding.txtstep4.performClick();
        idle(500);
        merge.fragment_videoInfo.mBinding.edtname.setText("second");
        // The second task is queued from the slideshow card with c as the second clip.
        TaskModel second = queue(R.id.cardviewslideshow).get(0);
        // Deleting b after both tasks are queued makes the first task fail at run time, while the
        // second must still produce a non-empty file.
        assertTrue(b.delete());

        start(MainActivity.class, nextScreen);
        idleUntil("the task list", () -> shadowOf(application).peekNextStartedService() != null);
        EventBus.getDefault().register(this);
        Service service = runStartedService();
        idleUntil("the queue to finish", () -> shadowOf(service).isStoppedBySelf());
        EventBus.getDefault().unregister(this);
        assertEquals(Arrays.asList("start", "fail", "finish", "start", "success", "finish"), events);
        // The failure shows an alert titled "Convert Fail", and the queue still goes on to the
        // next task.
        assertEquals("Convert Fail", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(new File(second.VideoDestinationPath).length() > 0);
    }

    @Test
    public void deletingATaskAsksThenRemovesItWithItsSecondPart() throws Exception {
        List<TaskModel> tasks = queueJoinWithMusic();
        File partial = new File(tasks.get(0).VideoDestinationPath);
        // The first task's output is created ahead of time, so that its removal on delete can be
        // checked.
        assertTrue(partial.createNewFile());

        MainActivity taskScreen = start(MainActivity.class, nextScreen);
        idleUntil("the task list", () -> shadowOf(application).peekNextStartedService() != null);
        // The start records are cleared, so that the wait below sees only the restart caused by
        // the deletion.
        shadowOf(application).clearStartedServices();
        RecyclerView list = screenOf(taskScreen).getView().findViewById(R.id.recycleview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((RowTaskListBinding) ((TaskList_Adapter.BindingHolder) list.findViewHolderForAdapterPosition(0)).getBinding()).fabdelete.performClick();
        // The delete button only asks for confirmation; the file stays until the positive button
        // is pressed.
        assertTrue(partial.exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the service to restart", () -> shadowOf(application).peekNextStartedService() != null);
        // Confirming must stop the service and start it again, remove both the video task and its
        // audio part from the database, and delete the partial file.
        assertEquals(Ffmpeg_Service.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, VideoTaskDatabase.getAppDatabase(taskScreen).videoTaskDao().fetchAllData().size());
        assertTrue(!partial.exists());
    }

    @Test
    public void aDeletedTaskLeavesTheListOnTheUiThread() throws Exception {
        // Two tasks are written straight to the database with the same status value that
        // fetchCurrentTask is called with below, bypassing the merge screens.
        List<TaskModel> tasks = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TaskModel task = new TaskModel();
            task.key_id = "task" + i;
            task.type = "video";
            task.title = "out" + i + ".mp4";
            task.VideoDestinationPath = new File(mediaFolder, task.title).getPath();
            task.commandString = "concat";
            task.command = new String[]{"concat"};
            task.status = 1;
            tasks.add(task);
        }
        VideoTaskDatabase.getAppDatabase(application).videoTaskDao().insertMultipleListRecord(tasks);
        MainActivity taskScreen = start(MainActivity.class, new Intent(application, MainActivity.class).putExtra("navigatePosition", 1));
        TaskList_Adapter adapter = (TaskList_Adapter) ((RecyclerView) screenOf(taskScreen).getView().findViewById(R.id.recycleview)).getAdapter();
        idleUntil("the task list", () -> adapter.getItemCount() == 2);

        // The list changes together with its notice, on the UI thread, not before it on the worker.
        adapter.updateTaskModel(VideoTaskDatabase.getAppDatabase(application).videoTaskDao().fetchCurrentTask(1).get(0));
        // The sleep runs no looper tasks, so the worker can finish but the count must still be 2
        // until the main looper runs.
        Thread.sleep(1000);
        assertEquals(2, adapter.getItemCount());
        idleUntil("the list without it", () -> adapter.getItemCount() == 1);
    }

    @Test
    public void progressAndTimeLeftComeFromTimeLines() throws Exception {
        // The service is created and started through Robolectric, so that getPercentage can be
        // called on it directly.
        Ffmpeg_Service service = buildService(Ffmpeg_Service.class).create().startCommand(0, 1).get();
        TaskModel task = new TaskModel();
        task.type = "video";
        task.commandString = "concat";
        task.command = new String[0];
        task.totalDuration = 4000;
        // time=00:00:01.00 against a totalDuration of 4000 ms gives 1000 / 4000 = 25%, and 4 s − 1
        // s leaves "00:03".
        String line = "frame=   25 fps=0.0 q=-1.0 size=       1kB time=00:00:01.00 bitrate=   8.2kbits/s speed=2.1x";
        service.getPercentage(line, task);
        assertEquals(25, task.progress);
        assertEquals("00:03", task.duration);
        // A line without a time field leaves the progress as it was.
        service.getPercentage("Stream mapping:", task);
        assertEquals(25, task.progress);
        // A join with music runs in two parts: the video part fills the first half of the bar...
        task.subcommandString = "-i";
        // While the video part runs, 2 s of 4 s is 50%, halved to 25%.
        service.getPercentage(line.replace("00:00:01.00", "00:00:02.00"), task);
        assertEquals(25, task.progress);
        // ...and the audio part the second.
        task.subcommandString = "";
        task.type = "video_sub";
        // As video_sub, the same 50% fills the second half: 50 + 50 / 2 = 75.
        service.getPercentage(line.replace("00:00:01.00", "00:00:02.00"), task);
        assertEquals(75, task.progress);
        // Lets any work the service posted to the main looper run before the test ends.
        idle(1500);
    }
}
