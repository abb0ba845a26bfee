package lorlario.videojoiner;

import android.net.Uri;

/**
 * Values shared by the screens.
 */
public class Constant {
    /**
     * Format of the durations that CommonWidget.getFileInfo stores, as ffmpeg prints them, e.g.
     * "00:01:30.25".
     */
    public static final String dateformateduration = "HH:mm:ss.SS";
    /**
     * MediaStore's album art; an album id appended to it gives that album's picture.
     */
    public static final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
}
