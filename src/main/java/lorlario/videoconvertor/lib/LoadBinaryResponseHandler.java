package lorlario.videoconvertor.lib;

/**
 * Callbacks of FFmpeg.loadBinary, all on the main thread. onStart comes first, then onSuccess or
 * onFailure, then onFinish. The methods do nothing, so callers override only those they need.
 */
public class LoadBinaryResponseHandler {

    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
