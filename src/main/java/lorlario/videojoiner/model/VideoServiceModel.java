/*
 * Plain holder pairing an image int, a title, a color int and a string service id.
 */
package lorlario.videojoiner.model;

public class VideoServiceModel {
    public int image;
    public String title;
    public int color;
    public String serviceId;
}
