/*
 * Answers video and audio queries by building a fresh in-memory SQLite table from the folder's
 * matching files on each call, with durations from ffprobe, then running the caller's projection,
 * selection and sort order on it; unlike MediaStore, nothing is kept between queries.
 */
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the phone's MediaStore (the host's media index; Robolectric has none), for the
 * authority "media". It indexes the video and music files of one folder, with real paths, sizes
 * and dates, and durations read with the machine's ffprobe, and answers queries on
 * content://media/external/video/media and content://media/external/audio/media with their
 * projection, selection and sort order, run by SQLite over that index.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * The folder that the index lists; the host sets it before the provider is used.
     */
    public static File folder;

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".webm", ".3gp", ".avi", ".mov", ".m4v", ".mpg", ".flv"};
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac", ".opus"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = tableOf(uri);
        if (table == null) {
            return null;
        }
        SQLiteDatabase index = SQLiteDatabase.create(null);
        index.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " title TEXT, artist TEXT, album_id INTEGER, duration INTEGER, _size INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, is_music INTEGER)");
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && hasExtension(file, table.equals("video") ? VIDEO_EXTENSIONS : AUDIO_EXTENSIONS)) {
                    index.insert(table, null, rowOf(file, table.equals("audio")));
                }
            }
        }
        return index.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static String tableOf(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        if (path.startsWith("/external/video/media")) {
            return "video";
        }
        if (path.startsWith("/external/audio/media")) {
            return "audio";
        }
        return null;
    }

    private static boolean hasExtension(File file, String[] extensions) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static ContentValues rowOf(File file, boolean isMusic) {
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("artist", "<unknown>");
        values.put("album_id", 0);
        values.put("duration", durationOf(file));
        values.put("_size", file.length());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        values.put("is_music", isMusic ? 1 : 0);
        return values;
    }

    /**
     * The file's duration in milliseconds as ffprobe reads it, 0 when it can't.
     */
    private static long durationOf(File file) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath()).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            process.waitFor();
            return line == null ? 0 : Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike MediaStore, which adds a row and returns its URI, insert stores nothing and
        // returns null; update and delete likewise change nothing and report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
