/*
 * Reads and writes the app's settings as typed values in the private preferences file
 * "VideoJoinerSetting". Each getter opens the file through getPreferences and falls back to a
 * default when its key is absent: an empty string, false or 0. Each setter writes one key and
 * saves with apply. The keys are independent of one another, so no call order is needed.
 */
package lorlario.videojoiner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept in one SharedPreferences file.
 */
public class AppSetting {
    /**
     * These are the key names as stored on disk; renaming one leaves earlier values under the old
     * key, so the getter returns its default.
     */
    private static final String PREF_NAME = "VideoJoinerSetting";
    private static final String VIDEO_PATH = "VideoPath";
    private static final String AUDIO_PATH = "AudioPath";
    private static final String IS_PREMIUM = "IsPremium";
    private static final String IS_BINNARY_LOADED = "IsBinnaryLoaded";
    private static final String SORT_TYPE = "SortType";
    private static final String SORT_TYPE_AUDIO = "SortTypeAudio";
    private static final String SORT_ASCENDING = "SortAscending";
    private static final String IS_RATED = "isRated";
    private static final String RATE_DATE = "RateDate";

    /**
     * MODE_PRIVATE limits the file to this app. The framework keeps the loaded file in memory, so
     * repeated calls after the first are cheap.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Output folder of the videos; empty until MainActivity stores one.
     */
    public static String getVideoPath(Context context) {
        return getPreferences(context).getString(VIDEO_PATH, "");
    }

    public static void setVideoPath(Context context, String path) {
        // apply updates memory at once and the disk in the background, so a getter called right
        // after sees the new value, but a process crash before the write can lose it.
        getPreferences(context).edit().putString(VIDEO_PATH, path).apply();
    }

    /**
     * Output folder of the audio files; empty until MainActivity stores one.
     */
    public static String getAudioPath(Context context) {
        return getPreferences(context).getString(AUDIO_PATH, "");
    }

    public static void setAudioPath(Context context, String path) {
        getPreferences(context).edit().putString(AUDIO_PATH, path).apply();
    }

    public static boolean getIsPremium(Context context) {
        // False on a fresh install until setIsPremium stores true.
        return getPreferences(context).getBoolean(IS_PREMIUM, false);
    }

    public static void setIsPremium(Context context, boolean isPremium) {
        getPreferences(context).edit().putBoolean(IS_PREMIUM, isPremium).apply();
    }

    /**
     * True once the ffmpeg binary has been copied into the files folder and runs.
     */
    public static boolean getIsBinnaryLoaded(Context context) {
        return getPreferences(context).getBoolean(IS_BINNARY_LOADED, false);
    }

    public static void setIsBinnaryLoaded(Context context, boolean isLoaded) {
        // Stored as given, with no check that the binary really ran.
        getPreferences(context).edit().putBoolean(IS_BINNARY_LOADED, isLoaded).apply();
    }

    /**
     * Sort of the video lists: 0 date, 1 name, 2 size.
     */
    public static int getSortType(Context context) {
        return getPreferences(context).getInt(SORT_TYPE, 0);
    }

    public static void setSortType(Context context, int sortType) {
        // Any int is stored; nothing here limits it to the three sort kinds.
        getPreferences(context).edit().putInt(SORT_TYPE, sortType).apply();
    }

    /**
     * Sort of the music list: 0 date, 1 name, 2 size.
     */
    public static int getSortTypeAudio(Context context) {
        return getPreferences(context).getInt(SORT_TYPE_AUDIO, 0);
    }

    public static void setSortTypeAudio(Context context, int sortType) {
        getPreferences(context).edit().putInt(SORT_TYPE_AUDIO, sortType).apply();
    }

    public static boolean getSortAscending(Context context) {
        // False until a value is stored.
        return getPreferences(context).getBoolean(SORT_ASCENDING, false);
    }

    public static void setSortAscending(Context context, boolean ascending) {
        getPreferences(context).edit().putBoolean(SORT_ASCENDING, ascending).apply();
    }

    public static boolean getisRated(Context context) {
        // False until setisRated stores true.
        return getPreferences(context).getBoolean(IS_RATED, false);
    }

    public static void setisRated(Context context, boolean isRated) {
        getPreferences(context).edit().putBoolean(IS_RATED, isRated).apply();
    }

    /**
     * When the rating was last asked about, as "yyyy-MM-dd'T'HH:mm:ss"; empty until then.
     */
    public static String getRateDate(Context context) {
        return getPreferences(context).getString(RATE_DATE, "");
    }

    public static void setRateDate(Context context, String date) {
        // The string is stored as given, with no check of its format.
        getPreferences(context).edit().putString(RATE_DATE, date).apply();
    }
}
