/*
 * Writes real JPEG files under external storage, opens the HomeTab picker and checks what its two
 * lists show, how selection works, and what Next and Clear do. Native graphics mode makes the
 * bitmaps really drawn and encoded. photoFragment shows one row per folder and albumFragment one
 * row per photo, both newest first. The selection is kept in AppState.selectedImagePaths and in
 * albumFragment across screens, so open clears it before each test looks at it.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.valentinedaymoviemaker_AlbumImagesActivity;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The picker's pages from the media provider, selecting photos, Next and Clear. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    /**
     * Saves a 64x48 image of a single colour and returns the file.
     */
    public static File photo(String path, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(path, bitmap);
    }

    /** Writes the bitmap as a JPEG at the path under external storage. */
    public static File save(String path, Bitmap bitmap) throws Exception {
        // The path is relative to external storage, so "DCIM/Love/red.jpg" lands in a Love folder
        // that the picker lists as a folder.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Makes the folder first, because FileOutputStream fails if the parent folder does not
        // exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the picker with nothing selected: the selection lives on between screens. */
    private static HomeTab open() {
        HomeTab home = Robolectric.buildActivity(HomeTab.class).setup().get();
        // Clear resets any selection left from earlier, and the next line drops whatever activity
        // start it recorded.
        home.findViewById(R.id.clearButton).performClick();
        shadowOf(home).getNextStartedActivity();
        return home;
    }

    @Test
    public void pagesListAlbumsAndPhotosAndNextHandsOnTwoOrMore() throws Exception {
        Host.setUp();
        File red = photo("DCIM/Love/red.jpg", Color.RED);
        File green = photo("DCIM/Love/green.jpg", Color.GREEN);
        // Newest first: the blue photo is a minute older, so it lists after the two Love photos.
        photo("Pictures/Trip/blue.jpg", Color.BLUE).setLastModified(System.currentTimeMillis() - 60000);
        HomeTab home = open();
        // photoFragment counts the two folders, Love and Trip, and albumFragment the three photos;
        // both load asynchronously.
        assertTrue(Host.idleUntil(() -> home.photoFragment.recyclerView.getAdapter().getItemCount() == 2
                && home.albumFragment.recyclerView.getAdapter().getItemCount() == 3, 10000));
        Host.screenshot(home, "HomeTab");

        // Position 0 is one of the two newer Love photos; with a single pick, Next only shows a
        // toast.
        home.albumFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        home.findViewById(R.id.nextButton).performClick();
        assertEquals("Select At Least 2 Images ...", ShadowToast.getTextOfLatestToast());

        // The second Love photo makes two picks, and Next moves on.
        home.albumFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        home.findViewById(R.id.nextButton).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImageArrangeGridActivity.class.getName(), next.intent.getComponent().getClassName());
        // Next starts the arrange screen for a result with request code 111.
        assertEquals(111, next.requestCode);
        assertEquals(2, AppState.selectedImagePaths.size());
        // Both picks being red and green confirms that the older blue photo sorted last, at
        // position 2.
        assertTrue(AppState.selectedImagePaths.contains(red.getPath()) && AppState.selectedImagePaths.contains(green.getPath()));

        home.findViewById(R.id.clearButton).performClick();
        // Clear empties both the shared AppState list and the fragment's own selection.
        assertTrue(AppState.selectedImagePaths.isEmpty());
        assertEquals(0, home.albumFragment.getSelectedUris().size());
    }

    @Test
    public void anAlbumOpensWithItsPhotosAndAPickThereCounts() throws Exception {
        Host.setUp();
        photo("DCIM/Love/red.jpg", Color.RED);
        File blue = photo("Pictures/Trip/blue.jpg", Color.BLUE);
        blue.setLastModified(System.currentTimeMillis() - 60000);
        HomeTab home = open();
        // Waits for laid-out child views, not just the adapter count, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        assertTrue(Host.idleUntil(() -> home.photoFragment.recyclerView.getChildCount() == 2, 10000));
        // Position 1 is the Trip folder, since its only photo is a minute older than the Love
        // photos.
        home.photoFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity album = Host.follow(home);
        assertEquals(valentinedaymoviemaker_AlbumImagesActivity.class, album.getClass());
        RecyclerView photos = ((valentinedaymoviemaker_AlbumImagesActivity) album).galleryFragment.recyclerView;
        // The album screen lists only the Trip folder's one photo.
        assertTrue(Host.idleUntil(() -> photos.getChildCount() == 1, 10000));
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        album.findViewById(R.id.back_button).performClick();
        assertTrue(album.isFinishing());
        // A pick made in the album screen shows up in HomeTab's selection after the album
        // finishes.
        assertEquals(Uri.fromFile(blue).getPath(), home.albumFragment.getSelectedUris().get(0).getPath());
    }
}
