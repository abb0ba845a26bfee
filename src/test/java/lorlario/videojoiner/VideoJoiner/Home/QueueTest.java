/*
 * Covers step three (music) and step four (queuing) of the merge screen. Clips are selected
 * through startWithClips, and tasks are stored by MergeTest's queue helper. Each stored command is
 * then decoded and run with the host's ffmpeg, and ffprobe reports the streams of the output. The
 * shape test instead opens the task screen from the recorded intent and lets Ffmpeg_Service run
 * the queue until it stops itself.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.app.Service;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import lorlario.videojoiner.model.TaskModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QueueTest extends MergeTest {

    /**
     * Clip i is selected while i clips are already chosen, so the expected count is i + 1.
     */
    private void startWithClips(int clips, int music) throws InterruptedException {
        startOnGallery(clips, music);
        for (int i = 0; i < clips; i++) {
            select(i, i + 1);
        }
    }

    private RecyclerView musicList() {
        return merge.audioListFragmentJoin.mView.findViewById(R.id.recycleview);
    }

    /**
     * Three next taps from step one reach step four, index 3.
     */
    private void toStepFour() {
        for (int step = 0; step < 3; step++) {
            merge.mBinding.fabnext.performClick();
            idle(300);
        }
        assertEquals(3, merge.mBinding.viewpager.getCurrentItem());
    }

    /**
     * Runs a stored command with the machine's ffmpeg, as the service would, and reads what came out.
     */
    private String runAndProbe(TaskModel task) throws Exception {
        // The command is rebuilt from the stored text rather than the in-memory array, which is
        // the form the queue keeps.
        String[] command = CommonWidget.convertStringToArray(task.commandString);
        ffmpeg(command);
        return probe(task.VideoDestinationPath);
    }

    private static String probe(String path) throws Exception {
        // nw=1 drops ffprobe's section wrappers, so a 320x240 video stream prints as the lines
        // "codec_type=video", "width=320" and "height=240".
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                "-of", "default=nw=1", path).start();
        // The output is read to the end before waitFor, so the process cannot block on a full
        // pipe.
        String streams = new String(readAll(probe.getInputStream())).trim();
        probe.waitFor();
        return streams;
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 only at end of stream, and each chunk is copied up to the count actually
        // read.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void musicListsSortsSearchesAndTogglesOneTrack() throws Exception {
        makeVideo("clip.mp4", "320x240", 1, true);
        makeMusic("beta.mp3", 3);
        makeMusic("alpha.m4a", 2);
        startWithClips(1, 2);
        merge.onClickStep3();
        idle(500);
        List<String> names = names(AudioListFragmentJoin.mVideoAdapter.filterList);
        // containsAll is used because the default music order is not checked here.
        assertTrue(names.containsAll(Arrays.asList("alpha.m4a", "beta.mp3")));
        MediaModel beta = AudioListFragmentJoin.mVideoAdapter.filterList.get(names.indexOf("beta.mp3"));
        // audioDuration is in milliseconds, so a three-second track is about 3000, allowing 100 ms
        // for encoder padding.
        assertEquals(3000, beta.audioDuration, 100);

        // Name sort stores audio sort type 1 and gives a descending name order, beta before alpha.
        clickMenu(R.id.name_sort_action);
        assertEquals(1, AppSetting.getSortTypeAudio(activity));
        assertEquals(Arrays.asList("beta.mp3", "alpha.m4a"), names(AudioListFragmentJoin.mVideoAdapter.filterList));
        // "ALPHA" matching alpha.m4a shows that the filter ignores case.
        AudioListFragmentJoin.mVideoAdapter.getFilter().filter("ALPHA");
        idle(100);
        assertEquals(Arrays.asList("alpha.m4a"), names(AudioListFragmentJoin.mVideoAdapter.filterList));
        // Clearing the filter restores both tracks, so position 0 is beta.mp3 again.
        AudioListFragmentJoin.mVideoAdapter.getFilter().filter("");
        idle(100);

        // The first tap selects the track, and its duration, about 3000 ms, is filled in later.
        tap(musicList(), 0);
        idleUntil("the track's duration", () -> AudioListFragmentJoin.totalDuration > 0);
        assertEquals(0, AudioListFragmentJoin.mVideoAdapter.previousSelectedPos);
        assertEquals(3000, AudioListFragmentJoin.totalDuration, 100);
        // A second tap on the same row deselects it. The position becomes -1, the duration 0 and
        // the row's status false.
        tap(musicList(), 0);
        assertEquals(-1, AudioListFragmentJoin.mVideoAdapter.previousSelectedPos);
        assertEquals(0, AudioListFragmentJoin.totalDuration);
        assertEquals(false, AudioListFragmentJoin.mVideoAdapter.filterList.get(0).status);
    }

    @Test
    public void stepFourQueuesAJoinAndASlideshowWithoutMusicFiles() throws Exception {
        makeVideo("a.mp4", "320x240", 2, true);
        makeVideo("b.mp4", "640x360", 1, true);
        startWithClips(2, 0);
        // Straight from step 1 to step 4 by its tab.
        merge.mBinding.txtstep4.performClick();
        idle(500);
        Fragment_VideoInfo info = merge.fragment_videoInfo;
        assertEquals("2", info.mBinding.txttotal.getText().toString());
        assertEquals("640x360", info.mBinding.txtresolution.getText().toString());
        // The total is the sum of the clips, 2 s + 1 s = 3 s. The size is the widest, 640x360.
        assertEquals("00:00:03", info.mBinding.txtduration.getText().toString());
        assertEquals("MyMergeVideo", info.mBinding.edtname.getText().toString());

        // An empty name blocks the join and shows the val_name message somewhere in the window,
        // which hasText searches for.
        info.mBinding.edtname.setText("");
        ((ViewGroup) activity.findViewById(R.id.cardviewjoin)).getChildAt(0).performClick();
        idle(500);
        assertTrue(hasText(activity.getWindow().getDecorView(), activity.getString(R.string.val_name)));
        info.mBinding.edtname.setText("MyMergeVideo");
        // Creating MyMergeVideo.mp4 in advance forces the task to pick MyMergeVideo(1).mp4.
        new File(AppSetting.getVideoPath(activity), "MyMergeVideo.mp4").createNewFile();

        TaskModel join = queue(R.id.cardviewjoin).get(0);
        // The stored argument list reads back as it was written.
        assertEquals(Arrays.asList(CommonWidget.convertStringToArray(join.commandString)), Arrays.asList(join.command));
        // The source path is the command's third argument.
        assertEquals(join.command[2], join.VideoSourcePath);
        assertEquals(1, join.status);
        assertEquals("video", join.type);
        // totalDuration is in milliseconds: 2000 + 1000.
        assertEquals(3000, join.totalDuration);
        assertEquals(new File(AppSetting.getVideoPath(activity), "MyMergeVideo(1).mp4").getPath(), join.VideoDestinationPath);
        // The join concatenates both clips with their audio (n=2, v=1, a=1) and adds no fade.
        assertTrue(join.commandString.contains("[v0][0:a][v1][1:a] concat=n=2:v=1:a=1"));
        assertTrue(!join.commandString.contains("fade"));
        String streams = runAndProbe(join);
        // The streams text is the failure message, so a mismatch shows what ffprobe found.
        assertTrue(streams, streams.contains("width=640\nheight=360") && streams.contains("codec_type=audio"));

        TaskModel slideshow = queue(R.id.cardviewslideshow).get(0);
        // The slideshow scales the second clip to fit 640x360, pads it to the centre, sets the
        // sample aspect ratio to 1 and fades it in over 0.3 s.
        assertTrue(slideshow.commandString.contains("[1:v]setpts=PTS-STARTPTS,scale=640x360:force_original_aspect_ratio=decrease,pad=640:360:(ow-iw)/2:(oh-ih)/2,setsar=1,fade=in:st=0.01:d=0.3[v1]"));
        assertTrue(runAndProbe(slideshow).contains("codec_type=audio"));
    }

    @Test
    public void clipsOfTwoShapesJoinAndSlideThroughTheServiceAtTheWidestSize() throws Exception {
        // The clips have different shapes, so scaling and padding are needed to reach the widest
        // size, 640x480.
        makeVideo("wide.mp4", "640x480", 2, true);
        makeVideo("small.mp4", "352x288", 2, true);
        startWithClips(2, 0);
        merge.mBinding.txtstep4.performClick();
        idle(500);
        Fragment_VideoInfo info = merge.fragment_videoInfo;
        assertEquals("640x480", info.mBinding.txtresolution.getText().toString());
        info.mBinding.edtname.setText("Joined");
        TaskModel join = queue(R.id.cardviewjoin).get(0);
        info.mBinding.edtname.setText("Slides");
        TaskModel slideshow = queue(R.id.cardviewslideshow).get(0);

        // The task screen starts the service. Robolectric only records that, so runStartedService
        // creates it from the recorded intent.
        start(MainActivity.class, nextScreen);
        idleUntil("the task list", () -> shadowOf(application).peekNextStartedService() != null);
        Service service = runStartedService();
        // The service stops itself only after it has worked through both tasks, so both outputs
        // exist after this wait.
        idleUntil("the queue to finish", () -> shadowOf(service).isStoppedBySelf());
        for (TaskModel task : Arrays.asList(join, slideshow)) {
            String streams = probe(task.VideoDestinationPath);
            assertTrue(streams, streams.contains("width=640\nheight=480") && streams.contains("codec_type=audio"));
        }
    }

    @Test
    public void withMusicTheJoinIsTwoTasksVideoThenAudio() throws Exception {
        makeVideo("a.mp4", "320x240", 2, true);
        makeVideo("silent.mp4", "320x240", 1, false);
        makeMusic("song.mp3", 5);
        startWithClips(2, 1);
        merge.onClickStep3();
        idle(500);
        tap(musicList(), 0);
        idleUntil("the track's duration", () -> AudioListFragmentJoin.totalDuration > 0);
        toStepFour();
        assertEquals("2", merge.fragment_videoInfo.mBinding.txttotal.getText().toString());

        // With a music track the join becomes two tasks: a video-only concat, then a video_sub
        // task that adds the music.
        List<TaskModel> tasks = queue(R.id.cardviewjoin);
        assertEquals(2, tasks.size());
        TaskModel video = tasks.get(0);
        TaskModel audio = tasks.get(1);
        assertEquals("video", video.type);
        assertEquals("video_sub", audio.type);
        // The audio task reads the video task's output, so the two tasks must run in this order.
        assertEquals(video.VideoDestinationPath, audio.VideoSourcePath);
        assertEquals(CommonWidget.convertStringToArray(video.commandString)[2], video.VideoSourcePath);
        assertEquals(video.subcommandString, audio.commandString);
        // The concat takes no audio inputs, because silent.mp4 has none.
        assertTrue(video.commandString.contains("[v0][v1] concat=n=2:v=1[v]"));
        // -shortest ends the output with its shorter stream, here the 3 s video against the 5 s
        // song.
        assertTrue(audio.commandString.contains("-shortest"));
        // The first task's output holds only a 320x240 video stream, and the second adds the
        // audio.
        assertEquals("codec_type=video\nwidth=320\nheight=240", runAndProbe(video));
        String streams = runAndProbe(audio);
        assertTrue(streams, streams.contains("codec_type=video") && streams.contains("codec_type=audio"));
    }

    /**
     * Searches depth-first for a TextView whose text equals the given string, returning at the
     * first match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
