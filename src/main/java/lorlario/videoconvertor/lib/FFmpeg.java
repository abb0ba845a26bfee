package lorlario.videoconvertor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lorlario.videoconvertor.lib.exceptions.FFmpegNotSupportedException;

/**
 * Installs the ffmpeg binary that the app ships in its assets, and holds the figures of the
 * running conversion that the service shows.
 */
public class FFmpeg {
    private static final String TAG = FFmpeg.class.getSimpleName();

    /**
     * Length in ms of the media being converted. Callers set and read it; the runner does not.
     */
    public static long totalDuration;
    /**
     * Time left of the running conversion as shown to the user, e.g. "02:30".
     */
    public static String timeLeft;

    private final Context context;

    private FFmpeg(Context context) {
        this.context = context;
    }

    /**
     * An FFmpeg bound to the application context of context.
     */
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context.getApplicationContext());
    }

    /**
     * Copies the asset "ffmpeg" to FileUtils.getFFmpeg(context, null), makes it executable and
     * checks that "ffmpeg -version" exits with 0. The work runs on a worker thread; handler gets
     * onStart at once, then onSuccess or onFailure and onFinish on the main thread.
     * @throws FFmpegNotSupportedException when the app ships no binary for this device
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        try {
            context.getAssets().open(FileUtils.FFMPEG_FILE_NAME).close();
        } catch (IOException e) {
            throw new FFmpegNotSupportedException("The app ships no ffmpeg binary for this device");
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final String path = FileUtils.getFFmpeg(context, null);
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean loaded = copyBinary(new File(path)) && runsVersion(path);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded) {
                            handler.onSuccess();
                        } else {
                            handler.onFailure();
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }

    /**
     * Copies the asset to file and marks it executable. Returns false if either fails.
     */
    private boolean copyBinary(File file) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(FileUtils.FFMPEG_FILE_NAME);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            out = null;
            return file.setExecutable(true);
        } catch (IOException e) {
            Log.e(TAG, "Copying ffmpeg failed", e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Runs "path -version" and returns true if it exits with 0.
     */
    private boolean runsVersion(String path) {
        try {
            Process process = new ProcessBuilder(path, "-version").redirectErrorStream(true).start();
            // The output is read to its end so the process never waits on a full pipe.
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
            }
            in.close();
            return process.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            Log.e(TAG, "Running ffmpeg failed", e);
            return false;
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
