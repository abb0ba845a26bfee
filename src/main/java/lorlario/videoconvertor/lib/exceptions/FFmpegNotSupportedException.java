package lorlario.videoconvertor.lib.exceptions;

/**
 * Thrown by FFmpeg.loadBinary when the app ships no ffmpeg binary for this device.
 */
public class FFmpegNotSupportedException extends Exception {

    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
