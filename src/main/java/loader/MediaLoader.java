/*
 * Queries the media provider's external images through support-library cursor loaders and hands
 * each result to the attached Callbacks. attach must run before loadBuckets, loadBucketImages or
 * requestMediaPermissions, since each of them uses the activity. detach clears both fields, so a
 * result that arrives later is dropped. The buckets query fetches every photo, and bucketsOf then
 * keeps the first row of each bucket before passing it to onCursorFirstLoad; the images query goes
 * straight to onCursorUpdate.
 */
package loader;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the device's photos from the media provider: the albums (one row per bucket, with its newest
 * photo) or the photos of one bucket (all photos for bucket 0), newest first.
 */
public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * These loader ids let onLoadFinished tell the two queries apart, and restartLoader with the
     * same id replaces the earlier query of that kind.
     */
    private static final int BUCKETS = 0;
    private static final int IMAGES = 1;
    private static final String ARG_BUCKET_ID = "bucket_id";
    private static final int PERMISSIONS_REQUEST = 1000;
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private FragmentActivity activity;
    private Callbacks callbacks;

    public void attach(FragmentActivity activity, Callbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void detach() {
        activity = null;
        callbacks = null;
    }

    public void loadBuckets() {
        // restartLoader runs the query again rather than reusing a cached result, as initLoader
        // would. After detach, the null activity makes this throw a NullPointerException.
        activity.getSupportLoaderManager().restartLoader(BUCKETS, null, this);
    }

    public void loadBucketImages(long bucketId) {
        Bundle args = new Bundle();
        args.putLong(ARG_BUCKET_ID, bucketId);
        activity.getSupportLoaderManager().restartLoader(IMAGES, args, this);
    }

    public void requestMediaPermissions(String[] mediaPermissions) {
        ActivityCompat.requestPermissions(activity, mediaPermissions, PERMISSIONS_REQUEST);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        // The id check comes first, so the null args of the buckets query are never read. Bucket 0
        // means all photos and sets no selection; bucket 42 gives "bucket_id = ?" with the
        // argument "42".
        if (id == IMAGES && args.getLong(ARG_BUCKET_ID) != 0) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            selectionArgs = new String[]{String.valueOf(args.getLong(ARG_BUCKET_ID))};
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A result that arrives after detach, or a null cursor from a failed query, is ignored.
        if (callbacks == null || cursor == null) {
            return;
        }
        if (loader.getId() == BUCKETS) {
            callbacks.onCursorFirstLoad(bucketsOf(cursor));
        } else {
            callbacks.onCursorUpdate(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /** One row per bucket, in the order of its newest photo, which stands for the bucket. */
    private static Cursor bucketsOf(Cursor images) {
        MatrixCursor buckets = new MatrixCursor(PROJECTION);
        Set<Long> seen = new HashSet<>();
        int bucketColumn = images.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
        if (images.moveToFirst()) {
            do {
                // Set.add returns false for a bucket already seen, so only the first row of each
                // bucket is copied. Because the query sorts by date added, descending, that row is
                // the bucket's newest photo.
                if (seen.add(images.getLong(bucketColumn))) {
                    Object[] row = new Object[PROJECTION.length];
                    for (int i = 0; i < PROJECTION.length; i++) {
                        // Every column is copied as a string, so the id columns hold text in the
                        // new cursor.
                        row[i] = images.getString(images.getColumnIndex(PROJECTION[i]));
                    }
                    buckets.addRow(row);
                }
            } while (images.moveToNext());
        }
        return buckets;
    }

    public interface Callbacks {
        void onCursorFirstLoad(Cursor cursor);

        void onCursorUpdate(Cursor cursor);
    }
}
