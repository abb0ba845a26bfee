package lorlario.videoconvertor.lib;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs one ffmpeg command on a worker thread and reports to its handler on the main thread.
 * cmd[0] is the binary path, the rest are its arguments. stdout and stderr are read as one
 * stream, since ffmpeg writes its log and its "time=" progress lines to stderr.
 */
public class FFmpegExecuteAsyncTask {
    private final String[] cmd;
    private final long timeout;
    private final FFmpegExecuteResponseHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Process process;
    private volatile boolean killed;
    private volatile boolean completed;

    /**
     * @param timeout time in ms after which the process is stopped and the run counts as failed,
     *                Long.MAX_VALUE for none
     */
    public FFmpegExecuteAsyncTask(String[] cmd, long timeout, FFmpegExecuteResponseHandler handler) {
        this.cmd = cmd;
        this.timeout = timeout;
        this.handler = handler;
    }

    /**
     * Reports onStart, then runs the command on a worker thread: onProgress for every output
     * line (a line may end in \r or \n), then onSuccess with the whole output if the exit code
     * is 0, else onFailure with it, then onFinish. Call on the main thread.
     */
    public void execute() {
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                runProcess();
            }
        }).start();
    }

    /**
     * True once the process has ended or the task was killed.
     */
    public boolean isProcessCompleted() {
        return completed;
    }

    /**
     * Stops the process. The handler hears nothing more from this task.
     * @return false if the task had already completed
     */
    synchronized boolean kill() {
        if (completed) {
            return false;
        }
        killed = true;
        completed = true;
        if (process != null) {
            process.destroy();
        }
        return true;
    }

    private void runProcess() {
        StringBuilder output = new StringBuilder();
        int exitCode = -1;
        try {
            synchronized (this) {
                if (killed) {
                    return;
                }
                process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            }
            Thread watchdog = startWatchdog(process);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                final String message = line;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!killed) {
                            handler.onProgress(message);
                        }
                    }
                });
            }
            reader.close();
            exitCode = process.waitFor();
            if (watchdog != null) {
                watchdog.interrupt();
            }
        } catch (IOException | InterruptedException e) {
            output.append(e.getMessage());
        }
        synchronized (this) {
            if (killed) {
                return;
            }
            completed = true;
        }
        final boolean success = exitCode == 0;
        final String result = output.toString();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(result);
                }
                handler.onFinish();
            }
        });
    }

    /**
     * Stops the process once the timeout has passed. Returns null when there is no timeout.
     */
    private Thread startWatchdog(final Process running) {
        if (timeout == Long.MAX_VALUE) {
            return null;
        }
        Thread watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(timeout);
                    running.destroy();
                } catch (InterruptedException e) {
                    // The process ended in time.
                }
            }
        });
        watchdog.setDaemon(true);
        watchdog.start();
        return watchdog;
    }
}
