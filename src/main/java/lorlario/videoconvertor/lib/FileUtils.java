package lorlario.videoconvertor.lib;

import android.content.Context;

import java.io.File;

/**
 * Where the ffmpeg binary lives on the device.
 */
public class FileUtils {
    static final String FFMPEG_FILE_NAME = "ffmpeg";

    /**
     * Path of the ffmpeg binary. It is the file "ffmpeg" in folder, or in the app's files folder
     * when folder is null, e.g. /data/data/lorlario.videojoiner/files/ffmpeg.
     */
    public static String getFFmpeg(Context context, File folder) {
        if (folder == null) {
            folder = context.getFilesDir();
        }
        return new File(folder, FFMPEG_FILE_NAME).getAbsolutePath();
    }
}
