/*
 * Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric lacks. It keeps
 * one SQLite table per kind (images, video, audio) and, before each query, rescans external storage for the
 * files of that kind: new files get rows, rows of deleted files go. Duration comes from Debian's ffprobe.
 * It answers query, insert, update, delete and openFile on content://media/external/<kind>/media[/<id>].
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Serves media rows from an in-memory SQLite table per kind, chosen by the URI's second path
 * segment, and adds a numeric last segment to the selection as an _id filter. Unlike the platform
 * provider, each query first drops rows whose files are gone and walks external storage to add
 * rows for new files, so rows and ids follow the disk at query time.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] KINDS = {"images", "video", "audio"};
    private static final String[][] EXTENSIONS = {{"jpg", "jpeg", "png"}, {"mp4", "3gp"}, {"mp3", "m4a", "wav", "ogg"}};
    private static final String[] MIME = {"image/", "video/", "audio/"};
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String kind : KINDS) {
            db.execSQL("CREATE TABLE " + kind + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                    + " title TEXT, _size INTEGER, duration INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, album TEXT, album_id INTEGER, artist TEXT, mime_type TEXT)");
        }
        return true;
    }

    private static int kind(Uri uri) {
        List<String> segments = uri.getPathSegments();
        for (int i = 0; i < KINDS.length; i++) {
            if (segments.size() > 1 && segments.get(1).equals(KINDS[i])) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown media uri " + uri);
    }

    private static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        String last = segments.get(segments.size() - 1);
        if (!last.matches("\\d+")) {
            return selection;
        }
        String byId = "_id = " + last;
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int kind = kind(uri);
        scan(kind);
        return db.query(KINDS[kind], projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int kind = kind(uri);
        ContentValues row = new ContentValues(values);
        String data = row.getAsString("_data");
        if (data != null) {
            ContentValues scanned = describe(kind, new File(data));
            scanned.putAll(row);
            row = scanned;
        }
        long id = db.insertWithOnConflict(KINDS[kind], null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(KINDS[kind(uri)], values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the row goes and the file stays on disk, so the next query's rescan adds it back
        // under a new _id; the platform provider also deletes the file.
        return db.delete(KINDS[kind(uri)], where(uri, selection), selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor row = query(uri, new String[]{"_data"}, null, null, null);
        if (!row.moveToFirst()) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(row.getString(0));
        row.close();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return MIME[kind(uri)] + "*";
    }

    private void scan(int kind) {
        Cursor rows = db.query(KINDS[kind], new String[]{"_data"}, null, null, null, null, null);
        while (rows.moveToNext()) {
            if (!new File(rows.getString(0)).exists()) {
                db.delete(KINDS[kind], "_data = ?", new String[]{rows.getString(0)});
            }
        }
        rows.close();
        walk(kind, Environment.getExternalStorageDirectory());
    }

    private void walk(int kind, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(kind, file);
            } else if (hasExtension(kind, file) && DatabaseUtils.queryNumEntries(db, KINDS[kind], "_data = ?",
                    new String[]{file.getAbsolutePath()}) == 0) {
                db.insert(KINDS[kind], null, describe(kind, file));
            }
        }
    }

    private static boolean hasExtension(int kind, File file) {
        String name = file.getName().toLowerCase();
        for (String extension : EXTENSIONS[kind]) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    private static ContentValues describe(int kind, File file) {
        ContentValues values = new ContentValues();
        String name = file.getName();
        String parent = file.getParentFile() == null ? "" : file.getParent();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("datetaken", file.lastModified());
        values.put("bucket_id", parent.toLowerCase().hashCode());
        values.put("bucket_display_name", new File(parent).getName());
        values.put("album", new File(parent).getName());
        values.put("album_id", parent.toLowerCase().hashCode());
        values.put("mime_type", MIME[kind] + (extension.equals("jpg") ? "jpeg" : extension));
        if (kind > 0) {
            values.put("duration", durationMs(file));
        }
        return values;
    }

    /** The length of a video or sound file in milliseconds, from ffprobe; 0 when it cannot be read. */
    public static int durationMs(File file) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath()).redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine();
            probe.waitFor();
            return (int) Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
