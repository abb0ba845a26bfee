/*
 * Plain data holder with a title, resolution, video and audio codec strings and an image int.
 */
package lorlario.videojoiner.model;

public class Spinner_Model {
    public String title;
    public String resolution;
    public String video_codec;
    public String audio_codec;
    public int img_drawable;
}
