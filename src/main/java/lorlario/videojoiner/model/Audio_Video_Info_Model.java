/*
 * Carries metadata for one media file as public mutable fields, mostly strings, with width and
 * height as boxed integers and a long total duration. getInstance lazily creates one shared
 * instance and keeps it in a public static field, so every caller of getInstance reads and writes
 * the same object. setData overwrites the receiver's fields in place from another model, while
 * getNewModelInstance returns a separate copy and changes neither the argument nor the receiver.
 */
package lorlario.videojoiner.model;

public class Audio_Video_Info_Model {
    public int videoID;
    /**
     * Defaults to true, so a model counts as video unless a caller sets this to false.
     */
    public boolean isVideo=true;
    public String file_path;
    public String video_codec;
    public String video_resolution;
    public String video_bit_rate;
    public String video_frame_rate;
    public String duration;
    public String creation_time;
    public String audio_codec;
    public String audio_sample_rate;
    public String audio_bit_rate;
    /**
     * Boxed, so width and height stay null until set rather than reading as 0.
     */
    public Integer vid_width;
    public Integer vid_height;
    public long totalDuration;


    public static Audio_Video_Info_Model audio_video_info_model;

    /**
     * Creates the instance on the first call and returns that same object on every later call
     * while the static field is non-null.
     */
    public static Audio_Video_Info_Model getInstance(){
        if (audio_video_info_model==null){
            audio_video_info_model=new Audio_Video_Info_Model();
        }
        return audio_video_info_model;

    }


    /**
     * Copies twelve fields; vid_width, vid_height and totalDuration keep whatever this object held
     * before.
     */
    public void setData(Audio_Video_Info_Model audio_video_info_model){
        videoID =audio_video_info_model.videoID;
        isVideo =audio_video_info_model.isVideo;
        file_path =audio_video_info_model.file_path;
        video_codec =audio_video_info_model.video_codec;
        video_resolution =audio_video_info_model.video_resolution;
        video_bit_rate =audio_video_info_model.video_bit_rate;
        video_frame_rate =audio_video_info_model.video_frame_rate;
        duration =audio_video_info_model.duration;
        creation_time =audio_video_info_model.creation_time;
        audio_codec =audio_video_info_model.audio_codec;
        audio_sample_rate =audio_video_info_model.audio_sample_rate;
        audio_bit_rate =audio_video_info_model.audio_bit_rate;
    }

    /**
     * Copies all fifteen fields, including those three, into a new object; the receiver's own
     * state is never read.
     */
    public Audio_Video_Info_Model getNewModelInstance(Audio_Video_Info_Model audio_video_info_model){
        Audio_Video_Info_Model model=new Audio_Video_Info_Model();
        model.videoID =audio_video_info_model.videoID;
        model.isVideo =audio_video_info_model.isVideo;
        model.file_path =audio_video_info_model.file_path;
        model.video_codec =audio_video_info_model.video_codec;
        model.video_resolution =audio_video_info_model.video_resolution;
        model.video_bit_rate =audio_video_info_model.video_bit_rate;
        model.video_frame_rate =audio_video_info_model.video_frame_rate;
        model.duration =audio_video_info_model.duration;
        model.creation_time =audio_video_info_model.creation_time;
        model.audio_codec =audio_video_info_model.audio_codec;
        model.audio_sample_rate =audio_video_info_model.audio_sample_rate;
        model.audio_bit_rate =audio_video_info_model.audio_bit_rate;
        model.vid_height =audio_video_info_model.vid_height;
        model.vid_width =audio_video_info_model.vid_width;
        model.totalDuration =audio_video_info_model.totalDuration;
        return model;
    }

}
