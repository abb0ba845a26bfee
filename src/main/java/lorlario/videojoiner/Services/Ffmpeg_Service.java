/*
 * Runs queued ffmpeg jobs one at a time as a started service, reporting progress through a single
 * reusable notification, the task database and EventBus messages. onStartCommand builds the
 * notification objects, database handle and FFmpeg instance, then calls getTaskList, which fetches
 * in-progress tasks (status 1) on a worker thread and reads the result one second later on a
 * Handler. If a task exists and no command is running, execFFmpegBinary makes the service
 * foreground and starts the command; its response handler writes progress and status back through
 * updateTaskModel and setNotification. onFinish calls getTaskList again, which chains the next
 * job, or calls stopSelf when the list is empty. taskModelArrayList is the state shared between
 * the fetch thread and the delayed Handler callbacks.
 */
package lorlario.videojoiner.Services;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import lorlario.videoconvertor.lib.FFmpeg;
import lorlario.videoconvertor.lib.FFmpegExecuteAsyncTask;
import lorlario.videoconvertor.lib.FFmpegExecuteResponseHandler;
import lorlario.videoconvertor.lib.FileUtils;
import lorlario.videoconvertor.lib.Util;
import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.Database.EventBusData.EventMessage;
import lorlario.videojoiner.Database.VideoTaskDatabase;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.model.TaskModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends IntentService, but the work is driven from onStartCommand, which returns START_STICKY
 * and does not call super, so intents never reach onHandleIntent.
 */
public class Ffmpeg_Service extends IntentService {

    public static final String ACTION_MyIntentService = "vidsoftlab.videocompressor.Services.RESPONSE";
    public static final String ACTION_MyUpdate = "vidsoftlab.videocompressor.Services.UPDATE";
    public static final String EXTRA_KEY_UPDATE = "EXTRA_UPDATE";
    public static final String EXTRA_KEY_IN = "EXTRA_IN";
    public static final String EXTRA_KEY_OUT = "EXTRA_OUT";
    public static final String EXTRA_KEY_FAIL_REASON = "EXTRA_REASON";
    public static final String EXTRA_KEY_DATA = "EXTRA_KEY_DATA";
    public static final String EXTRA_KEY_POSITION = "EXTRA_POSITION";
    public String TAG = "FFMPEG_service";
    public int position = 0;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * Overwritten with the task's own id on each setNotification call, so the final notify in that
     * method targets the current task.
     */
    public int notificationId = 100;
    public java.util.ArrayList<String> arrayList = new java.util.ArrayList<>();
    /**
     * Volatile because a background thread assigns it and a Handler callback reads it later.
     */
    public volatile List<TaskModel> taskModelArrayList = new ArrayList<>();
    /**
     * These flags are compared case-insensitively in setNotification; any other value only
     * re-posts the builder as it is.
     */
    String NOTIFICATION_FLAG_COMPLETED = "COMPLETE";
    String NOTIFICATION_FLAG_PROGRESS = "PROGRESS";
    String NOTIFICATION_FLAG_FAIL = "FAIL";
    /**
     * time for segment in milisecond
     */
    long currentDuration;
    /**
     * total duration of audio or video
     */
    long totalDuration;
    String message;
    Bitmap picture;
    VideoTaskDatabase videoTaskDatabase;
    public Intent intent;
    public PendingIntent pendingIntent;
    private FFmpeg ffmpeg;
    private FFmpegExecuteAsyncTask ffmpegExecuteAsyncTask;
    private FFmpegExecuteResponseHandler ffmpegExecuteResponseHandler;
    /**
     * Passed to FFmpegExecuteAsyncTask as its timeout, so commands are not cut off by time in
     * practice.
     */
    private long timeout = Long.MAX_VALUE;
    private String[] command;
    /**
     * Used both for the builder and for the channel created on Android O and later; the two must
     * match for the notification to show there.
     */
    String CHANNEL_ID = "defualt";

    public Ffmpeg_Service() {
        super("vidsoftlab.videocompressor.Services.Ffmpeg_Service");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Only logs; see the class comment for why intents are not delivered here.
        Log.e("onHandleIntent", "onHandleIntent");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * The same builder is reused for every state, so anything not reset here carries over from the
     * last call. For example, FAIL reuses whatever pendingIntent was built most recently, and the
     * setpts progress branch keeps the previous progress bar.
     */
    public void setNotification(TaskModel taskModel, String FLAG_NOTIFICATION) {
        notificationId = taskModel.notificationId;
        int value = 0;
        if (FLAG_NOTIFICATION.equalsIgnoreCase(NOTIFICATION_FLAG_COMPLETED)) {
            value = 100;
            intent = new Intent(getApplicationContext(), MainActivity.class);

            // Any type other than "video" (for example "audio" or "video_sub") opens pager page 1.
            if (taskModel.type.equalsIgnoreCase("video")) {
                intent.putExtra("pagerPosition", 0);
            } else {
                intent.putExtra("pagerPosition", 1);
            }
            // Completion opens navigate position 2, while progress notifications use position 1.
            intent.putExtra("navigatePosition", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, each call replaces the
            // extras of one shared PendingIntent rather than creating a new one.
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            message = taskModel.VideoDestinationPath;

            notificationBuilder.setContentTitle(taskModel.title)
                    .setLargeIcon(picture).setSmallIcon(getNotificationIcon())
                    .setContentText(message).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true).setOngoing(false)
                    .setProgress(100, value, false);
            notificationManager.notify(taskModel.notificationId, notificationBuilder.build());
            // Leaves foreground state. The unconditional notify at the end of the method then
            // posts the notification again under the same id.
            stopForeground(true);
            Log.e("Completed Task Service", "Completed");
        } else if (FLAG_NOTIFICATION.equalsIgnoreCase(NOTIFICATION_FLAG_PROGRESS)) {
            value = taskModel.progress;
            // && binds tighter than ||, so this reads as (setpts without concat) or atempo. For
            // those commands onProgress stores the raw ffmpeg line in duration, and that line is
            // shown instead of a percentage.
            if (!taskModel.commandString.contains("concat") && taskModel.commandString.contains("setpts")
                    || taskModel.commandString.contains("atempo=")) {
                message = taskModel.duration;
            } else {
                // A progress of 1 shows the wait text instead of the remaining time.
                if (value == 1) {
                    message = taskModel.progress + "%              Remaining Time:- Please wait...";
                } else {
                    message = taskModel.progress + "%              Remaining Time:-" + (taskModel.duration);
                }
            }
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("navigatePosition", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Unlike the check above, this one ignores atempo. An atempo task therefore takes the
            // else branch and shows a bar at 0, because onProgress sets its progress to 0.
            if (!taskModel.commandString.contains("concat") && taskModel.commandString.contains("setpts")) {
                notificationBuilder.setContentTitle(taskModel.title)
                        .setLargeIcon(picture).setSmallIcon(getNotificationIcon())
                        .setContentText(message).setAutoCancel(false)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(pendingIntent);
            } else {
                notificationBuilder.setContentTitle(taskModel.title)
                        .setLargeIcon(picture).setSmallIcon(getNotificationIcon())
                        .setContentText(message).setAutoCancel(false)
                        .setProgress(100, value, false).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).
                        setContentIntent(pendingIntent);
            }
        } else if (FLAG_NOTIFICATION.equalsIgnoreCase(NOTIFICATION_FLAG_FAIL)) {
            // No new PendingIntent is built here; the one from the previous call is attached.
            message = getResources().getString(R.string.convertion_is_fail);
            notificationBuilder.setContentTitle(taskModel.title)
                    .setLargeIcon(picture).setSmallIcon(getNotificationIcon())
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent).setAutoCancel(true)
                    .setOngoing(false).setProgress(0, 0, false);
            notificationManager.notify(taskModel.notificationId, notificationBuilder.build());
            stopForeground(true);

        }
        // Runs for every flag, so COMPLETED and FAIL notify twice with the same id.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private int getNotificationIcon() {
        boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        // Both branches return the same drawable, so the API level has no effect on the icon.
        return useWhiteIcon ? R.drawable.ic_settings_black_24dp : R.drawable.ic_settings_black_24dp;
    }

    public void initFFMPEG() {
        // FFmpeg singleton obtained from the base context; must run before any command is
        // executed.
        ffmpeg = FFmpeg.getInstance(getBaseContext());
    }

    /**
     * Creating and starting foreground service
     * @param command     command to execute
     * @param taskModel   current TaskModel
     */
    private void execFFmpegBinary(final String[] command, final TaskModel taskModel) {
        // Builds the full argument list by prepending the ffmpeg binary path to the command. It
        // then runs the list on an FFmpegExecuteAsyncTask whose handler reports back through the
        // callbacks below.
        try {
            Log.e("FFmpeg.totalDuration", "" + FFmpeg.totalDuration);
            if (notificationBuilder != null) {
                // Promotes the service with the current task's notification id, so the progress
                // notification becomes the foreground notification.
                startForeground(taskModel.notificationId, notificationBuilder.build());
                Log.e("Starts ForeGround", "true");
            }
            ffmpegExecuteResponseHandler = new FFmpegExecuteResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    try {
                        Log.d(TAG, "onSuccess : ffmpeg onSuccess");
                        // Update the status in db
                        taskModel.status = 2;
                        updateTaskModel(taskModel);
                        File avFile = new File(taskModel.VideoDestinationPath);
                        // The MIME type for the media scan depends only on whether type is
                        // "audio"; every other type is scanned as video.
                        if (taskModel.type.equalsIgnoreCase("audio")) {
                            MediaScannerConnection.scanFile(getApplicationContext(),
                                    new String[]{avFile.getPath()}, new String[]{"audio/*"}, null);
                        } else {
                            MediaScannerConnection.scanFile(getApplicationContext(),
                                    new String[]{avFile.getPath()}, new String[]{"video/*"}, null);
                        }
                        EventBus.getDefault().post(new EventMessage("success"));
                        setNotification(taskModel, NOTIFICATION_FLAG_COMPLETED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(String message) {
                    try {
                        // Uses the same condition as setNotification. These commands get no
                        // percentage; the raw line is stored and displayed instead, and all other
                        // output is parsed for a time= value.
                        if (!taskModel.commandString.contains("concat") && taskModel.commandString.contains("setpts") ||
                                taskModel.commandString.contains("atempo=")) {
                            taskModel.progress = 0;
                            taskModel.duration = message;
                            updateTaskModel(taskModel);
                            setNotification(taskModel, NOTIFICATION_FLAG_PROGRESS);
                        } else {
                            getPercentage(message, taskModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    Log.d(TAG, "Failure : ffmpeg failure-> " + message);
                    try {
                        taskModel.status = 3;
                        // On failure, duration holds the ffmpeg failure message instead of a time.
                        taskModel.duration = message;
                        updateTaskModel(taskModel);
                        EventBus.getDefault().post(new EventMessage("fail"));
                        setNotification(taskModel, NOTIFICATION_FLAG_FAIL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {
                    try {
                        Log.d(TAG, "Started command : ffmpeg " + command);
                        EventBus.getDefault().post(new EventMessage("start"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "Finished : ffmpeg finished");

                    try {
                        // onFinish runs after success or failure and overwrites the stored status
                        // 2 or 3 with 4.
                        taskModel.status = 4;
                        updateTaskModel(taskModel);
                        checkNoDataInProgress();
                        EventBus.getDefault().post(new EventMessage("finish"));
                        String current_path = AppSetting.getVideoPath(getApplicationContext());
                        // A "video_sub" task's source is an intermediate file, so it is deleted
                        // once the second pass ends.
                        if (taskModel.type.equalsIgnoreCase("video_sub")) {
                            CommonWidget.deleteFile(new File(taskModel.VideoSourcePath));
                        }
                        // GIF jobs leave working folders under the video path, and those folders
                        // are removed here.
                        if (taskModel.VideoDestinationPath.contains(".gif")) {
                            File inputFile = new File(current_path + "/GIF");
                            File sequenceInputFile = new File(current_path + "/GIFSequence");
                            if (inputFile.exists()) {
                                CommonWidget.deleteDirectory(inputFile);
                            }
                            if (sequenceInputFile.exists()) {
                                CommonWidget.deleteDirectory(sequenceInputFile);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Kept outside the try, so the next queued task is picked up even if the
                    // cleanup above throws.
                    getTaskList(false);
                }
            };
            Log.e("command", "" + taskModel.commandString);
            // The binary path becomes element 0 of the final argument array.
            String[] ffmpeg_cmd = {FileUtils.getFFmpeg(getApplicationContext(), null)};

            String[] command_new = CommonWidget.concatenate(ffmpeg_cmd, command);
            ffmpegExecuteAsyncTask = new FFmpegExecuteAsyncTask(command_new, timeout, ffmpegExecuteResponseHandler);
            ffmpegExecuteAsyncTask.execute();
        } catch (Exception ex) {
        }

    }

    /**
     * this method manages the temporary data.
     */
    public void checkNoDataInProgress() {
        // Cleans temporary trim folders once no task is in progress. The check reads whatever the
        // list holds one second after the fetch thread starts; that thread is not joined.
        new Thread(new Runnable() {
            public void run() {
                taskModelArrayList = videoTaskDatabase.videoTaskDao().
                        fetchCurrentTask(1);
            }

        }).start();
        // Handler() binds to the looper of the calling thread, so the delayed check runs on that
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (taskModelArrayList.size() == 0) {
                    try {
                        String current_path = AppSetting.getVideoPath(getApplicationContext());
                        current_path = current_path + "/temp_cut_trim";
                        File file = new File(current_path);
                        if (file.isDirectory()) {
                            CommonWidget.deleteDirectory(file);
                        }
                        // Built from the already extended path, so this points to the tempcut
                        // folder inside temp_cut_trim.
                        File temp_cut_trim = new File(current_path + "/tempcut");
                        if (temp_cut_trim.exists()) {
                            CommonWidget.deleteDirectory(temp_cut_trim);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000L);
    }

    /**
     * Reads the current time from an ffmpeg log line and updates the task's progress and remaining time.
     * @param message  ffmpeg log line
     * @param taskModel  current task object
     */
    public void getPercentage(String message, TaskModel taskModel) {
        try {
            totalDuration = taskModel.totalDuration;
            // The lookbehind captures only the digits, colons and dots that follow "time=". For
            // example, "frame=10 time=00:01:30.50 bitrate=..." yields "00:01:30.50".
            Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]*");
            Matcher matcher = timePattern.matcher(message);
            if (matcher.find()) {
                String text = matcher.group(0);
                Log.e("time->", "" + matcher.group(0));
                // "S" reads the fraction digits as a count of milliseconds, and ffmpeg prints
                // hundredths, so a 0 is appended: "00:01:30.50" parses to 90 500 ms.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.S");
                // GMT keeps getTime() equal to the elapsed milliseconds, with no local offset
                // added.
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                try {
                    Log.e("time->", "" + text);
                    // If parsing fails, currentDuration keeps its value from the previous line.
                    Date mDate = sdf.parse(text + "0");
                    currentDuration = mDate.getTime();
                    System.out.println("Time in milli :: " + currentDuration);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                try {

                    // Example: total 120000 ms minus current 90500 ms leaves 29500 ms. That
                    // becomes 29 whole seconds, which formatElapsedTime renders as "00:29".
                    Long timeleft = totalDuration - currentDuration;
                    FFmpeg.timeLeft = DateUtils.formatElapsedTime(timeleft / 1000);
                    Log.e("times left", "" + FFmpeg.timeLeft);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With those numbers, 90500 / 120000 gives 75.4, stored as 75.
                int per = getProgressPercentage(currentDuration, totalDuration);
                Log.e("Progress", "" + per);
                taskModel.progress = per;
                taskModel.duration = "" + FFmpeg.timeLeft;
                // Two-pass jobs map each pass onto half the bar. A task with a subcommand shows
                // 0–50 (75 becomes 37), and the "video_sub" pass shows 50–100 (75 becomes 87),
                // which takes precedence when both apply.
                if (!(TextUtils.isEmpty(taskModel.subcommandString))) {
                    taskModel.progress = (per) / 2;
                }
                if (taskModel.type.equalsIgnoreCase("video_sub")) {
                    taskModel.progress = (per) / 2 + 50;
                }
                updateTaskModel(taskModel);
                setNotification(taskModel, NOTIFICATION_FLAG_PROGRESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the task record in the database on the calling thread
     */
    public void updateTaskModel(final TaskModel taskModel) {
        // The write runs on the calling thread, so every query started after it sees it.
        videoTaskDatabase.videoTaskDao().updateRecord(taskModel);
        if (taskModel.status == 4) {
        }
    }

    /**
     * Both values are narrowed to int before dividing, so they must stay below Integer.MAX_VALUE
     * milliseconds. A total of 0 gives Infinity (returned as Integer.MAX_VALUE) or, when current
     * is also 0, NaN (returned as 0).
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = 0.0;

        long currentMillis = (int) (currentDuration);
        long totalMillis = (int) (totalDuration);

        // calculating percentage
        percentage = (((double) currentMillis / totalMillis) * 100);

        // return percentage
        return percentage.intValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("On destroy", "Service destroyed");
        // Stops any ffmpeg process still running, so it does not outlive the service.
        killRunningProcesses();
    }

    @Override
    public boolean stopService(Intent name) {
        Log.e("Ondestroyed", "destroyed");
        // Kills the running process before passing the stop request on to the platform.
        killRunningProcesses();
        return super.stopService(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start rebuilds the builder, manager, database handle and bitmap. These must exist
        // before getTaskList, because its callbacks use them.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
        videoTaskDatabase = VideoTaskDatabase.getAppDatabase(getApplicationContext());
        picture = BitmapFactory.decodeResource(getResources(), R.drawable.ic_settings_black_24dp);
        initFFMPEG();
        getTaskList(true);
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the queue scan again.
        return Service.START_STICKY;
    }

    public void createNotificationChannel() {
        // Notification channels exist only from Android O, and setOnlyAlertOnce is applied only in
        // this branch, so repeated progress updates do not alert again there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getString(R.string.app_name));
            channel.enableVibration(false);
            notificationBuilder.setOnlyAlertOnce(true);
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Getting the task from db whose status is In progress
     * @param fromstart check whether started or updated task
     */
    public void getTaskList(boolean fromstart) {
        // Same fetch-then-delay pattern as checkNoDataInProgress: the list is read one second
        // after the fetch thread starts.
        new Thread(new Runnable() {
            public void run() {
                taskModelArrayList = videoTaskDatabase.videoTaskDao().
                        fetchCurrentTask(1);
            }

        }).start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (taskModelArrayList.size() > 0) {
                    // The notification shows the first entry in the list, the one the command below
                    // runs.
                    TaskModel taskModel = taskModelArrayList.get(0);
                    message = "" + 0 + "%              Remaining Time:- please wait...";
                    setNotification(taskModel, NOTIFICATION_FLAG_PROGRESS);
                    // While a command runs, only the notification is refreshed, which keeps
                    // execution to one ffmpeg process at a time.
                    if (!isFFmpegCommandRunning()) {
                        execFFmpegBinary(CommonWidget.convertStringToArray(taskModelArrayList.get(0).commandString),
                                taskModelArrayList.get(0));
                    }
                } else {
                    // With no task in progress, the service stops itself. This ends the chain
                    // started by onFinish.
                    stopSelf();
                }
            }
        }, 1000L);
    }

    public static void callService(Activity activity) {
        Intent intentMyIntentService = new Intent(activity.getBaseContext(), Ffmpeg_Service.class);
        // Starting an already running service calls onStartCommand again, which rescans the queue.
        activity.startService(intentMyIntentService);

    }

    public static void stopService(Activity activity) {
        Intent intentMyIntentService = new Intent(activity.getBaseContext(), Ffmpeg_Service.class);
        // Goes through the activity's stopService, not this class's override. Teardown still calls
        // onDestroy, which kills the process.
        activity.stopService(intentMyIntentService);
    }

    /**
     * Method to check ffmpeg command alive or not
     * @return  true if alive. else false
     */
    public boolean isFFmpegCommandRunning() {
        // A task that was never created counts as not running, which lets getTaskList start the
        // first command.
        return ffmpegExecuteAsyncTask != null && !ffmpegExecuteAsyncTask.isProcessCompleted();
    }

    /**
     * Kill running ffmpeg process
     * @return  true if killed. else false
     */
    public boolean killRunningProcesses() {
        // Delegates to Util.killAsync with the current task, which is null when no command has
        // been started yet.
        return Util.killAsync(ffmpegExecuteAsyncTask);
    }
}
