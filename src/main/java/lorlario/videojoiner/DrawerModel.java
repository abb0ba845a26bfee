package lorlario.videojoiner;

/**
 * One side menu row: a drawable id and its label.
 */
public class DrawerModel {
    public int image;
    public String text;
}
