/*
 * Shows the clips chosen in VideoSelectedFragment as a horizontal list with their count, summed
 * duration, resolution and an editable output name, and turns a button press into queued ffmpeg
 * tasks. refreshData fills the list and totalMillsDuration, and the merge methods later read both,
 * so refreshData has to run before a merge. Both buttons choose a path by whether
 * AudioListFragmentJoin has a selected track. Without one, a single task re-encodes and
 * concatenates the clips' video and audio. With one, a video-only concat task is saved, followed
 * by a second task that muxes the chosen track onto its output. After the tasks are written to the
 * activity's task database, MainActivity is restarted with navigatePosition 1.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lorlario.videoconvertor.lib.FFmpeg;
import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.BaseActivity;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.VideoInfoHorizontalAdapter;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import lorlario.videojoiner.databinding.FragmentVideoinfoBinding;
import lorlario.videojoiner.model.Audio_Video_Info_Model;
import lorlario.videojoiner.model.TaskModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class Fragment_VideoInfo extends Fragment {
    FragmentVideoinfoBinding mBinding;
    VideoInfoHorizontalAdapter videoInfoHorizontalAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Sum in milliseconds of the listed clips' durations. refreshData rebuilds it, and it is
     * copied into every saved task as both duration text and totalDuration.
     */
    long totalMillsDuration;
    /**
     * Set by the click handlers just before a merge. getMergeCommand adds fade-ins only when this
     * is false, which is the slideshow case.
     */
    boolean isJoinVideo = false;
    /**
     * Fade-in length in seconds, spliced as text into the filter graph, so it must stay a number
     * string that ffmpeg accepts.
     */
    String fadDurationStart = "0.3";
    String fadDurationEnd = "0.1";
    /**
     * outputFile is the concat target. outputFileFinal is set only by addAudio and is the muxed
     * result when a custom track is used.
     */
    File outputFile,outputFileFinal;
    FFmpeg fFmpeg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_videoinfo, container, false);
        mBinding.setPresenter(this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.recycleview.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by refreshData.
        videoInfoHorizontalAdapter = new VideoInfoHorizontalAdapter(getActivity());
        mBinding.recycleview.setAdapter(videoInfoHorizontalAdapter);
        return mBinding.getRoot();
    }

    /**
     * Rebuilds the adapter list and the total duration from VideoSelectedFragment's clip list,
     * then updates the labels. When the adapter is null the list part is skipped, but mBinding is
     * read below either way, so the view must already exist.
     */
    public void refreshData() {
        if (videoInfoHorizontalAdapter != null) {
            // Both the list and the total are reset on every call, so repeated calls don't pile up
            // entries or duration.
            videoInfoHorizontalAdapter.filterList.clear();
            totalMillsDuration = 0;
            // The loop starts at index 1, so entry 0 of the selected list is neither shown nor
            // counted.
            for (int i = 1; i < VideoSelectedFragment.adapter.filterList.size(); i++) {
                Audio_Video_Info_Model model = VideoSelectedFragment.adapter.filterList.get(i);
                // With no custom track chosen, the merge command maps each clip's own audio stream
                // [i:a], so only clips with a non-empty audio_codec are listed. With a track
                // chosen, every clip is listed because clip audio is left out of the graph.
                if (AudioListFragmentJoin.mVideoAdapter == null || AudioListFragmentJoin.mVideoAdapter.previousSelectedPos == -1)
                {
                    if (!TextUtils.isEmpty(VideoSelectedFragment.adapter.filterList.get(i).audio_codec))
                    {
                        Audio_Video_Info_Model mediaModel = new Audio_Video_Info_Model();
                        // The adapter gets a new instance built from the source entry. The parsed
                        // duration below is stored on the source entry itself, not on this
                        // instance.
                        mediaModel = mediaModel.getNewModelInstance(VideoSelectedFragment.adapter.filterList.get(i));
                        videoInfoHorizontalAdapter.filterList.add(mediaModel);
                        // Duration text is parsed as a time of day in GMT, so getTime() is the
                        // length in milliseconds. ffmpeg gives hundredths, so a 0 is appended:
                        // "00:01:30.25" gives 90250. Any other zone would shift it by the zone
                        // offset.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.S");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        try {
                            Date mDate = sdf.parse(model.duration + "0");
                            long totalDuration = mDate.getTime();
                            model.totalDuration = totalDuration;
                            totalMillsDuration = totalMillsDuration + totalDuration;
                        } catch (ParseException e) {
                            // A duration that fails to parse is left out of the total, but the
                            // clip stays listed because it was added before parsing.
                            e.printStackTrace();
                        }
                    }
                } else
                {
                    // Same steps as the branch above, without the audio_codec check.
                    Audio_Video_Info_Model mediaModel = new Audio_Video_Info_Model();
                    mediaModel = mediaModel.getNewModelInstance(VideoSelectedFragment.adapter.filterList.get(i));
                    videoInfoHorizontalAdapter.filterList.add(mediaModel);
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.S");
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    try {
                        Date mDate = sdf.parse(model.duration + "0");
                        long totalDuration = mDate.getTime();
                        model.totalDuration = totalDuration;
                        totalMillsDuration = totalMillsDuration + totalDuration;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
            videoInfoHorizontalAdapter.notifyDataSetChanged();
        }

        // A blank name is replaced by a default, so the output file always gets a name.
        if (TextUtils.isEmpty(mBinding.edtname.getText().toString().trim())) {
            mBinding.edtname.setText("MyMergeVideo");
        }
        // When the total is zero, the duration label keeps whatever text it had before.
        if (totalMillsDuration > 0)
            mBinding.txtduration.setText(CommonWidget.getHour_min_sec(totalMillsDuration));
        Log.e("Video Total Duration",""+totalMillsDuration);
        Log.e("Audio Total Duration",""+AudioListFragmentJoin.totalDuration);

        if (!TextUtils.isEmpty(VideoSelectedFragment.resolution))
            mBinding.txtresolution.setText(VideoSelectedFragment.resolution);
        // The count comes from the filtered adapter list, not the selected list.
        mBinding.txttotal.setText("" + videoInfoHorizontalAdapter.filterList.size());
    }

    /**
     * Slideshow mode clears isJoinVideo so that clips after the first get a fade-in. Only the name
     * is checked before merging, and the custom-track choice picks the merge path.
     */
    public void onClickSlideshow() {
        this.isJoinVideo = false;
        if (TextUtils.isEmpty(mBinding.edtname.getText().toString().trim())) {
            CommonWidget.showSnackBar(mBinding.getRoot(), getActivity(), getString(R.string.val_name));
        } else {
            if (AudioListFragmentJoin.mVideoAdapter == null || AudioListFragmentJoin.mVideoAdapter.previousSelectedPos == -1)
            {
                peformMergeVideo();
            } else {
                peformMergeVideoWithCustomAudio();
            }
        }
    }

    /**
     * Join mode adds no fades. Unlike the slideshow button, it also needs a non-null modelSorted
     * and at least one listed clip; otherwise it does nothing.
     */
    public void onClickJoin() {
        this.isJoinVideo = true;
        if (TextUtils.isEmpty(mBinding.edtname.getText().toString().trim())) {
            CommonWidget.showSnackBar(mBinding.getRoot(), getActivity(), getString(R.string.val_name));
        } else {
            if (VideoSelectedFragment.modelSorted != null) {
                if (videoInfoHorizontalAdapter != null && videoInfoHorizontalAdapter.filterList.size() > 0) {
                    if (AudioListFragmentJoin.mVideoAdapter == null || AudioListFragmentJoin.mVideoAdapter.previousSelectedPos == -1) {
                        peformMergeVideo();
                    } else {
                        peformMergeVideoWithCustomAudio();
                    }
                }
            }
        }
    }

    //video without custom audio.
    public void peformMergeVideo() {

        // Builds <video folder>/<name>.mp4, passes it through CommonWidget.checkFileExist for the
        // final File, and saves one task whose command re-encodes and concatenates all listed
        // clips with their own audio.
        String destinationPath = AppSetting.getVideoPath(getActivity());
        String filename = mBinding.edtname.getText().toString().trim();
        String video_formate = ".mp4";
        destinationPath = destinationPath + "/" + filename + video_formate;
        this.outputFile = new File(destinationPath);

        this.outputFile = CommonWidget.checkFileExist(outputFile);
        // getMergeCommand reads isJoinVideo and the adapter list, so the click handler must have
        // set the mode first.
        final String[] cmd = getMergeCommand(this.outputFile.getPath());
        for (int i = 0; i < cmd.length; i++) {
            Log.e("cmd", "" + cmd[i]);
        }
        try {
            if (cmd.length != 0) {
                final TaskModel model = new TaskModel();
                // Random id in 1000..9999. Math.random() lies in [0,1), so times 9000 truncates to
                // 0..8999, and adding 1000 shifts the range.
                model.notificationId = (int) (Math.random() * 9000) + 1000;
                model.key_id = CommonWidget.GenerateUUID();
                model.title = outputFile.getName();
                model.command = cmd;
                model.progress = 1;
                // The same millisecond total is also stored as text; for example 90250 becomes
                // "90250".
                model.duration = totalMillsDuration + "";
                model.imagePath = "";
                model.totalDuration = totalMillsDuration;
                model.type = "video";
                // The first clip stands for the task in the task list.
                model.VideoSourcePath = new File(videoInfoHorizontalAdapter.filterList.get(0).file_path).getPath();
                model.VideoDestinationPath = outputFile.getPath();
                model.status = 1;
                model.commandString = CommonWidget.convertArrayToString(cmd);
                // The database insert runs on a new thread, and only the activity start is posted
                // back to the UI thread. getActivity() is called from that thread, so the fragment
                // must still be attached when it runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).videoTaskDatabase.videoTaskDao().insertOnlySingleRecord(model);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Saved", "Saved");
                                Intent intentMain = new Intent(getActivity(), MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK drops the task's current
                                // activities, so MainActivity becomes the root and Back does not
                                // return here.
                                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentMain.putExtra("navigatePosition", 1);
                                startActivity(intentMain);

                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            // An exception while building the task is only printed. No task is saved and the
            // screen stays as it is.
            e.printStackTrace();
        }
    }
    /**
     * Two-step path for a custom audio track. First a video-only concat writes outputFile, then a
     * stream-copy mux of the chosen track writes outputFileFinal. Both tasks share one
     * notification id.
     */
    public void peformMergeVideoWithCustomAudio() {
        fFmpeg = FFmpeg.getInstance(getActivity());
        String destinationPath = AppSetting.getVideoPath(getActivity());
        String filename = mBinding.edtname.getText().toString().trim();
        String video_formate = ".mp4";
        destinationPath = destinationPath + "/" + filename + video_formate;
        this.outputFile = new File(destinationPath);
        this.outputFile = CommonWidget.checkFileExist(outputFile);
        // The two-argument overload keeps no clip audio in the graph, because the chosen track
        // takes its place.
        final String[] cmd = getMergeCommand(this.outputFile.getPath(),true);
        for (int i = 0; i < cmd.length; i++) {
            Log.e("cmd", "" + cmd[i]);
        }
        try {
            if (cmd.length != 0) {
                final TaskModel model = new TaskModel();
                model.notificationId = (int) (Math.random() * 9000) + 1000;
                model.key_id = CommonWidget.GenerateUUID();
                model.title = outputFile.getName();
                model.command = cmd;
                model.progress = 1;
                model.duration = totalMillsDuration + "";
                model.imagePath = "";
                model.totalDuration = totalMillsDuration;
                model.type = "video";
                model.VideoSourcePath = new File(videoInfoHorizontalAdapter.filterList.get(0).file_path).getPath();
                model.VideoDestinationPath = outputFile.getPath();
                model.status = 1;
                model.commandString = CommonWidget.convertArrayToString(cmd);

                 // addAudio must run before model1 is filled, since it sets outputFileFinal, which
                 // model1 reads as its destination.
                 String[] cmdNew =  addAudio(outputFile);
                 // The concat task also keeps the mux command as text in subcommandString.
                 model.subcommandString = CommonWidget.convertArrayToString(cmdNew);

                final TaskModel model1 = new TaskModel();
                // Sharing the notification id ties both steps to one notification.
                model1.notificationId = model.notificationId;
                model1.key_id = CommonWidget.GenerateUUID();
                model1.title = outputFile.getName();
                model1.command = cmdNew;
                model1.progress = 1;
                model1.duration = totalMillsDuration + "";
                model1.imagePath = "";
                model1.totalDuration = totalMillsDuration;
                model1.type = "video_sub";
                // The mux task takes the concat task's output as its source and keeps the first
                // clip's path in subVideoSourcePathSub.
                model1.VideoSourcePath = outputFile.getPath();
                model1.subVideoSourcePathSub = model.VideoSourcePath;
                model1.VideoDestinationPath = outputFileFinal.getPath();
                model1.status = 1;
                model1.commandString = CommonWidget.convertArrayToString(cmdNew);

                // Both inserts run in order on one background thread: the concat task first, then
                // the mux task.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) getActivity()).videoTaskDatabase.videoTaskDao().insertOnlySingleRecord(model);
                        ((BaseActivity) getActivity()).videoTaskDatabase.videoTaskDao().insertOnlySingleRecord(model1);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("Saved", "Saved");
                                Intent intentMain = new Intent(getActivity(), MainActivity.class);
                                intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentMain.putExtra("navigatePosition", 1);
                                startActivity(intentMain);
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a stream-copy mux of the track selected in AudioListFragmentJoin onto inputFile. It
     * indexes that adapter's list by previousSelectedPos, so a track must be selected, meaning not
     * -1. As a side effect it sets outputFileFinal, derived from the outputFile field.
     */
    public String[] addAudio(File inputFile) {
        MediaModel audioModel = AudioListFragmentJoin.mVideoAdapter.filterList.get(AudioListFragmentJoin.mVideoAdapter.previousSelectedPos);
        CommonWidget.dismissProgressDialog();
        ArrayList<String> cmdList = new ArrayList<>();
        cmdList.add("-i");
        cmdList.add(inputFile.getAbsolutePath()); //video
        cmdList.add("-i");
        cmdList.add(audioModel.url); //audio
        // When totalMillsDuration is below the track's audioDuration, -shortest ends the output
        // when the video ends, instead of running on with audio alone.
        if (totalMillsDuration < audioModel.audioDuration) {
            cmdList.add("-shortest");
        }
        // -c copy copies both streams without re-encoding. The maps take the first video stream of
        // input 0 and the first audio stream of input 1, so any audio already in the joined video
        // is dropped.
        cmdList.add("-c");
        cmdList.add("copy");
        cmdList.add("-map");
        cmdList.add("0:v:0");
        cmdList.add("-map");
        cmdList.add("1:a:0");
        this.outputFileFinal = CommonWidget.createNewFile(outputFile);
        cmdList.add(outputFileFinal.getAbsolutePath());
        return cmdList.toArray(new String[cmdList.size()]);
    }

    /**
     * Builds a re-encode command that concatenates every clip with its audio. The -i order sets
     * the index i used in the filter labels. For two clips in slideshow mode the graph reads:
     * [0:v]setpts=...,scale=R:force_original_aspect_ratio=decrease,pad=W:H:(ow-iw)/2:(oh-ih)/2,setsar=1[v0];[1:v]...,fade=in:st=0.01:d=0.3[v1];[v0][0:a][v1][1:a]
     * concat=n=2:v=1:a=1 [v] [a]
     */
    private String[] getMergeCommand(String outputPath) {
        // count sets the number of -i inputs, the number of filter chains and concat's n, and all
        // three must agree.
        int count = videoInfoHorizontalAdapter.filterList.size();
        StringBuilder sb1 = new StringBuilder(count);
        StringBuilder sb2 = new StringBuilder(count);
        ArrayList<String> cmdList = new ArrayList<>();
        cmdList.add("-y");      //Overwrite any existing file, without confirmation
        for (int i = 0; i < count; i++) {
            // pad uses modelSorted's width and height, while scale and -s use resolution. ffmpeg's
            // pad fails when the scaled clip is larger than the pad box, so the box must be at
            // least the resolution.
            String pad = VideoSelectedFragment.modelSorted.vid_width + ":" + VideoSelectedFragment.modelSorted.vid_height;
            // sec is rounded from modelSorted's total and is only logged; for example 90250 ms
            // gives 90.
            double secdouble = VideoSelectedFragment.modelSorted.totalDuration / 1000.0;
            int sec = (int) Math.round(secdouble);
            Log.e("duration", "" + sec);
            if (this.isJoinVideo == false) {
                if (i == 0) {
                    // setpts resets each clip to start at zero for concat. scale fits the clip
                    // inside the resolution keeping its aspect ratio, pad centres it on a
                    // modelSorted-sized frame, and setsar=1 gives every clip the square pixels
                    // that concat needs alike.
                    sb1.append("[").append(i).append(":v]")     //[0:v]
                            .append("setpts=PTS-STARTPTS,scale=" + VideoSelectedFragment.resolution + ":force_original_aspect_ratio=decrease,pad=" + pad + ":(ow-iw)/2:(oh-ih)/2,setsar=1")
                            .append("[v").append(i).append("];"); //[v0];
                } else {
                    // Slideshow clips after the first fade in from black over fadDurationStart
                    // seconds, starting 0.01 s into the clip.
                    sb1.append("[").append(i).append(":v]")     //[0:v]
                            .append("setpts=PTS-STARTPTS,scale=" + VideoSelectedFragment.resolution + ":force_original_aspect_ratio=decrease,pad=" + pad + ":(ow-iw)/2:(oh-ih)/2,setsar=1," + "fade=in:st=0.01:d=" + fadDurationStart)
                            .append("[v").append(i).append("];"); //[v0];
                }
            } else {
                // Join mode gives every clip the same chain with no fade.
                sb1.append("[").append(i).append(":v]")     //[0:v]
                        .append("setpts=PTS-STARTPTS,scale=" + VideoSelectedFragment.resolution + ":force_original_aspect_ratio=decrease,pad=" + pad + ":(ow-iw)/2:(oh-ih)/2,setsar=1")
                        .append("[v").append(i).append("];"); //[v0];

            }
            // sb2 lists each clip's pair in input order, [v0][0:a][v1][1:a] and so on, which is
            // the order in which concat joins the segments.
            sb2.append("[v")        //[v0]
                    .append(i)
                    .append("][")   //[v0][0
                    .append(i)
                    .append(":a]");  //[v0][0:a]
            // The -i arguments are added in the same loop, so the index i in each label points at
            // the matching input.
            cmdList.add("-i");
            cmdList.add(videoInfoHorizontalAdapter.filterList.get(i).file_path);
        }
        // concat emits one video and one audio stream, labelled [v] and [a] for the maps below.
        sb2.append(" concat=n=")        // concat=n=
                .append(count)      //concat=n=2
                .append(":v=1:a=1 [v] [a]");    // concat=n=2:v=1:a=1 [v] [a]
        // -strict -2 lets ffmpeg use encoders it marks as experimental.
        cmdList.add("-strict");
        cmdList.add("-2");
        cmdList.add("-filter_complex");
        cmdList.add(sb1.toString() + sb2.toString());
        // Only the concat outputs are mapped, so no raw input stream reaches the file.
        cmdList.add("-map");
        cmdList.add("[v]");
        cmdList.add("-map");
        cmdList.add("[a]");
        cmdList.add("-s");
        cmdList.add(VideoSelectedFragment.resolution);      //output video size
        cmdList.add("-vcodec");
        cmdList.add("libx264");
        // For libx264, a higher CRF means lower quality and smaller files. ultrafast trades file
        // size for encoding speed.
        cmdList.add("-crf");
        cmdList.add("27");  //video quality
        cmdList.add("-preset");
        cmdList.add("ultrafast");
        cmdList.add(outputPath);

        return cmdList.toArray(new String[cmdList.size()]);
    }

    /**
     * Video-only counterpart of getMergeCommand(String), with the same filter chains. concat gets
     * only the [vN] labels, with v=1 and its default a=0, so the output carries no audio. The
     * boolean argument only selects this overload.
     */
    private String[] getMergeCommand(String outputPath,boolean noAudio) {
        int count = videoInfoHorizontalAdapter.filterList.size();
        StringBuilder sb1 = new StringBuilder(count);
        StringBuilder sb2 = new StringBuilder(count);
        ArrayList<String> cmdList = new ArrayList<>();
        cmdList.add("-y");      //Overwrite any existing file, without confirmation
        for (int i = 0; i < count; i++) {
            String pad = VideoSelectedFragment.modelSorted.vid_width + ":" + VideoSelectedFragment.modelSorted.vid_height;
            double secdouble = VideoSelectedFragment.modelSorted.totalDuration / 1000.0;
            int sec = (int) Math.round(secdouble);
            Log.e("duration", "" + sec);
            if (this.isJoinVideo == false) {
                if (i == 0) {
                    sb1.append("[").append(i).append(":v]")     //[0:v]
                            .append("setpts=PTS-STARTPTS,scale=" + VideoSelectedFragment.resolution + ":force_original_aspect_ratio=decrease,pad=" + pad + ":(ow-iw)/2:(oh-ih)/2,setsar=1")
                            .append("[v").append(i).append("];"); //[v0];
                } else {
                    sb1.append("[").append(i).append(":v]")     //[0:v]
                            .append("setpts=PTS-STARTPTS,scale=" + VideoSelectedFragment.resolution + ":force_original_aspect_ratio=decrease,pad=" + pad + ":(ow-iw)/2:(oh-ih)/2,setsar=1," + "fade=in:st=0.01:d=" + fadDurationStart)
                            .append("[v").append(i).append("];"); //[v0];
                }
            } else {
                sb1.append("[").append(i).append(":v]")     //[0:v]
                        .append("setpts=PTS-STARTPTS,scale=" + VideoSelectedFragment.resolution + ":force_original_aspect_ratio=decrease,pad=" + pad + ":(ow-iw)/2:(oh-ih)/2,setsar=1")
                        .append("[v").append(i).append("];"); //[v0];

            }
            // Only video labels are collected; for three clips sb2 ends as [v0][v1][v2]
            // concat=n=3:v=1[v].
            sb2.append("[v")        //[v0]
                    .append(i)
                    .append("]");
            cmdList.add("-i");
            cmdList.add(videoInfoHorizontalAdapter.filterList.get(i).file_path);
        }
        sb2.append(" concat=n=")        // concat=n=
                .append(count)      //concat=n=2
                .append(":v=1[v]");    // concat=n=2:v=1[v]
        cmdList.add("-strict");
        cmdList.add("-2");
        cmdList.add("-filter_complex");
        cmdList.add(sb1.toString() + sb2.toString());
        // Only [v] is mapped, so the file has no audio track and addAudio's mux adds the only one.
        cmdList.add("-map");
        cmdList.add("[v]");
        cmdList.add("-s");
        cmdList.add(VideoSelectedFragment.resolution);      //output video size
        cmdList.add("-vcodec");
        cmdList.add("libx264");
        cmdList.add("-crf");
        cmdList.add("27");  //video quality
        cmdList.add("-preset");
        cmdList.add("ultrafast");
        cmdList.add(outputPath);

        return cmdList.toArray(new String[cmdList.size()]);
    }

}
