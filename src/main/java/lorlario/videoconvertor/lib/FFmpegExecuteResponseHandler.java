package lorlario.videoconvertor.lib;

/**
 * Callbacks of FFmpegExecuteAsyncTask, all on the main thread. onStart comes first, then
 * onProgress for each output line, then onSuccess or onFailure with the whole output, then
 * onFinish.
 */
public interface FFmpegExecuteResponseHandler {
    void onStart();

    void onProgress(String message);

    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
