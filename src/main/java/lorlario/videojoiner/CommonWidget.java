package lorlario.videojoiner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import lorlario.videojoiner.model.Audio_Video_Info_Model;
import lorlario.videojoiner.model.TaskModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: sizes, dialogs and messages, files, times, and reading ffmpeg's
 * output.
 */
public class CommonWidget {
    /**
     * Joins the parts of a command stored as one string. ItemConverters splits on it as a regular
     * expression, so it holds no regex metacharacters.
     */
    public static final String strSeparator = "__,__";

    private static final Pattern TIME_PATTERN = Pattern.compile("(?<=time=)(\\d+):(\\d+):(\\d+)\\.(\\d+)");
    private static final Pattern DURATION_PATTERN = Pattern.compile("Duration: (\\d+:\\d+:\\d+\\.\\d+)");
    private static final Pattern RESOLUTION_PATTERN = Pattern.compile("(?<=\\s)(\\d{2,5})x(\\d{2,5})\\b");
    private static final Pattern BIT_RATE_PATTERN = Pattern.compile("(\\d+) kb/s");
    private static final Pattern FRAME_RATE_PATTERN = Pattern.compile("([\\d.]+) fps");
    private static final Pattern SAMPLE_RATE_PATTERN = Pattern.compile("(\\d+) Hz");
    private static final Pattern CREATION_TIME_PATTERN = Pattern.compile("creation_time\\s*:\\s*(\\S+)");

    private static final AtomicInteger lastID = new AtomicInteger();
    private static ProgressDialog progressDialog;

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getwidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * An alert with one OK button. With finishActivity set, OK also closes the screen that shows it.
     */
    public static void showAlertDialog(final Context context, String title, String message, final boolean finishActivity) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishActivity && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * A question with a No button (noListener) and a Yes button (yesListener), the confirming one.
     */
    public static void showAlertDialog(Context context, String title, String message,
                                       DialogInterface.OnClickListener noListener,
                                       DialogInterface.OnClickListener yesListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.no, noListener)
                .setPositiveButton(android.R.string.yes, yesListener)
                .show();
    }

    public static String[] concatenate(String[] first, String[] second) {
        String[] result = new String[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Sets the task's progress from the last "time=" that ffmpeg reported in output, against the
     * task's duration in milliseconds.
     */
    public static TaskModel getPercentage(String output, TaskModel taskModel) {
        Matcher matcher = TIME_PATTERN.matcher(output);
        long current = -1;
        while (matcher.find()) {
            current = toMillis(matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4));
        }
        try {
            long total = Long.parseLong(taskModel.duration.trim());
            if (current >= 0 && total > 0) {
                taskModel.progress = (int) (current * 100 / total);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return taskModel;
    }

    private static long toMillis(String hours, String minutes, String seconds, String fraction) {
        long millis = (Long.parseLong(hours) * 3600 + Long.parseLong(minutes) * 60 + Long.parseLong(seconds)) * 1000;
        // The fraction is a decimal part of a second: ".5" is 500 ms, ".25" is 250 ms.
        return millis + Math.round(Double.parseDouble("0." + fraction) * 1000);
    }

    /**
     * Reads what "ffmpeg -i" writes to stderr and fills the shared model with the file's streams.
     * A file without audio leaves the audio fields null.
     */
    public static Audio_Video_Info_Model getFileInfo(InputStream inputStream) {
        Audio_Video_Info_Model model = Audio_Video_Info_Model.getInstance();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher;
                if ((matcher = DURATION_PATTERN.matcher(line)).find()) {
                    model.duration = matcher.group(1);
                } else if (model.creation_time == null && (matcher = CREATION_TIME_PATTERN.matcher(line)).find()) {
                    model.creation_time = matcher.group(1);
                } else if (line.contains("Stream #") && line.contains("Video: ") && model.video_codec == null) {
                    model.video_codec = codecOf(line, "Video: ");
                    if ((matcher = RESOLUTION_PATTERN.matcher(line)).find()) {
                        model.video_resolution = matcher.group(1) + "x" + matcher.group(2);
                    }
                    if ((matcher = BIT_RATE_PATTERN.matcher(line)).find()) {
                        model.video_bit_rate = matcher.group(0);
                    }
                    if ((matcher = FRAME_RATE_PATTERN.matcher(line)).find()) {
                        model.video_frame_rate = matcher.group(1);
                    }
                } else if (line.contains("Stream #") && line.contains("Audio: ") && model.audio_codec == null) {
                    model.audio_codec = codecOf(line, "Audio: ");
                    if ((matcher = SAMPLE_RATE_PATTERN.matcher(line)).find()) {
                        model.audio_sample_rate = matcher.group(1);
                    }
                    if ((matcher = BIT_RATE_PATTERN.matcher(line)).find()) {
                        model.audio_bit_rate = matcher.group(0);
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return model;
    }

    private static String codecOf(String line, String label) {
        String codec = line.substring(line.indexOf(label) + label.length());
        return codec.split("[ ,]")[0];
    }

    /**
     * "HH:mm:ss" of a time in milliseconds, e.g. 3723000 gives "01:02:03".
     */
    public static String getHour_min_sec(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * The file itself when it does not exist yet, else the first free numbered name beside it.
     */
    public static File checkFileExist(File file) {
        return file.exists() ? createNewFile(file) : file;
    }

    /**
     * The first free name beside the file numbered from 1, e.g. "clip(1).mp4" for "clip.mp4".
     */
    public static File createNewFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File newFile;
        int number = 1;
        do {
            newFile = new File(file.getParentFile(), base + "(" + number + ")" + ext);
            number++;
        } while (newFile.exists());
        return newFile;
    }

    public static String GenerateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A new id for a selected video, unique while the app runs and never 0, which marks the add
     * tile of the selected list.
     */
    public static int createID() {
        return lastID.incrementAndGet();
    }

    public static String convertArrayToString(String[] array) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            builder.append(array[i]);
            if (i < array.length - 1) {
                builder.append(strSeparator);
            }
        }
        return builder.toString();
    }

    public static String[] convertStringToArray(String string) {
        return string.split(strSeparator);
    }

    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void showSnackBar(View view, Context context, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A Uri for the file that other apps may read: from the app's FileProvider on Android 7 and up,
     * where file:// Uris may not leave the app.
     */
    public static Uri getUriFromFilrObject(File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The colour that the theme gives the attribute, e.g. R.attr.colorPrimary.
     */
    public static int getPrimaryColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    /**
     * A copy of the drawable painted in the colour.
     */
    public static Drawable getChangeColoredDraw(Context context, Drawable drawable, int color) {
        Drawable colored = drawable.mutate();
        colored.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return colored;
    }

    /**
     * The drawable painted in the colour that the theme gives the attribute.
     */
    public static Drawable getChangeColoredDraw(Context context, int drawableRes, int attr) {
        return getChangeColoredDraw(context, ContextCompat.getDrawable(context, drawableRes), getPrimaryColor(context, attr));
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        return getChangeColoredDraw(context, ContextCompat.getDrawable(context, drawableRes), color);
    }

    /**
     * "mm:ss", or "h:mm:ss" from an hour up, of a time in milliseconds.
     */
    public static String stringForTime(int millis) {
        int seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Whole seconds of a time in milliseconds, at least two digits, for the timeline's marks.
     */
    public static String stringForSeconds(int millis) {
        return String.format(Locale.US, "%02d", millis / 1000);
    }

    /**
     * Size in bytes as text, e.g. 1536 gives "1.5 KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return directory.delete();
    }

    /**
     * Offers the file to the apps that take its type, through the system chooser.
     */
    public static void shareFile(Context context, String type, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, getUriFromFilrObject(file, context));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }

    public static String getDate(long millis, String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date(millis));
    }

    public static Date getDateFromString(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.US).parse(date);
    }
}
