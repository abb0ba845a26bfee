package lorlario.videoconvertor.lib;

/**
 * Helpers for running ffmpeg tasks.
 */
public class Util {

    /**
     * Stops a running task and its process. A stopped task reports nothing more to its handler.
     * @return false for null or for a task that has already completed, else true
     */
    public static boolean killAsync(FFmpegExecuteAsyncTask task) {
        return task != null && task.kill();
    }
}
