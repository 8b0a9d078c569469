package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.ImageArrangeGridActivity;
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

/** J11, J13, J14: the picker's pages from the media provider, selecting photos, Next and Clear. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTabTest {
    public static File photo(String path, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void pagesListAlbumsAndPhotosAndNextHandsOnTwoOrMore() throws Exception {
        Host.setUp();
        File red = photo("DCIM/Love/red.jpg", Color.RED);
        File green = photo("DCIM/Love/green.jpg", Color.GREEN);
        photo("Pictures/Trip/blue.jpg", Color.BLUE);
        HomeTab home = Robolectric.buildActivity(HomeTab.class).setup().get();
        assertTrue(Host.idleUntil(() -> home.photoFragment.recyclerView.getAdapter().getItemCount() == 2
                && home.albumFragment.recyclerView.getAdapter().getItemCount() == 3, 10000));
        Host.screenshot(home, "HomeTab");

        home.albumFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        home.findViewById(R.id.nextButton).performClick();
        assertEquals("Select At Least 2 Images ...", ShadowToast.getTextOfLatestToast());

        home.albumFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        home.findViewById(R.id.nextButton).performClick();
        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ImageArrangeGridActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(111, next.requestCode);
        assertEquals(2, AppState.selectedImagePaths.size());
        assertTrue(AppState.selectedImagePaths.contains(red.getPath()) && AppState.selectedImagePaths.contains(green.getPath()));

        home.findViewById(R.id.clearButton).performClick();
        assertTrue(AppState.selectedImagePaths.isEmpty());
        assertEquals(0, home.albumFragment.getSelectedUris().size());
    }
}
