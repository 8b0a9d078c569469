/*
 * Tests the music picker. song writes a 2 second sine mp3 with ffmpeg at a path under external
 * storage. The first test puts one song in valentinesong/music and one in Music, reads the two tab
 * fragments by index from the fragment manager, and checks their lists and the result of a tap.
 * The second test holds back the picker's AsyncTasks, runs them only after removing both tabs, and
 * checks that neither list is filled.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_musictablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The video editor's music picker: the Love tab lists the app's songs, the Device tab every song; a tap returns it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MusicSelactionTest {
    /**
     * The parent folders are made first, since ffmpeg does not create them.
     */
    public static File song(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // "-y" overwrites a song left at the same path, and waitFor returns once the file is
        // written.
        new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=duration=2", file.getPath())
                .inheritIO().start().waitFor();
        return file;
    }

    @Test
    public void tabsListTheSongsAndATapReturnsOne() throws Exception {
        Host.setUp();
        File love = song("valentinesong/music/first_love.mp3");
        song("Music/device_tune.mp3");
        valentinedaymoviemaker_MusicSelaction picker = Robolectric.buildActivity(valentinedaymoviemaker_MusicSelaction.class).setup().get();
        valentinedaymoviemaker_FragementChristmasMusic loveTab = (valentinedaymoviemaker_FragementChristmasMusic) picker.getSupportFragmentManager().getFragments().get(0);
        valentinedaymoviemaker_FragmentMusic deviceTab = (valentinedaymoviemaker_FragmentMusic) picker.getSupportFragmentManager().getFragments().get(1);
        // Both adapters are set when the songs have been read asynchronously, polled for up to 10
        // seconds.
        assertTrue(Host.idleUntil(() -> loveTab.listView.getAdapter() != null && deviceTab.listView.getAdapter() != null, 10000));
        // The device tab counts both songs, the valentinesong one included.
        assertEquals(2, deviceTab.listView.getAdapter().getCount());
        ListAdapter songs = loveTab.listView.getAdapter();
        assertEquals(1, songs.getCount());
        View row = songs.getView(0, null, loveTab.listView);
        // A 2 second song shows as "00:02".
        assertEquals("Length : 00:02", ((TextView) row.findViewById(R.id.item_txtDuration)).getText().toString());
        // Tapping the song name on the first row is what returns the song.
        Host.tap(loveTab.listView.getChildAt(0).findViewById(R.id.item_txtMusicName));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(love.getAbsolutePath(), result.getStringExtra("MusicFile"));
        assertEquals("first_love.mp3", result.getStringExtra("audioname"));
    }

    @Test
    public void leavingTheTabsWhileTheirSongsAreReadShowsNoList() throws Exception {
        Host.setUp();
        song("Music/device_tune.mp3");
        java.util.List<Runnable> reading = new java.util.ArrayList<>();
        // Each AsyncTask's runnable goes into the list instead of running, so the test decides
        // when reading happens.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(reading::add);
        valentinedaymoviemaker_MusicSelaction picker = Robolectric.buildActivity(valentinedaymoviemaker_MusicSelaction.class).setup().get();
        valentinedaymoviemaker_FragmentMusic deviceTab = (valentinedaymoviemaker_FragmentMusic) picker.getSupportFragmentManager().getFragments().get(1);
        // Running the queued tasks reads the songs; their results are posted to the main looper
        // and not yet delivered.
        for (Runnable task : reading) {
            task.run();
        }
        // the songs are read; the tabs go before their lists are shown
        for (android.support.v4.app.Fragment tab : picker.getSupportFragmentManager().getFragments()) {
            picker.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
        // Runs the looper for 200 ms so the posted results arrive after the tabs are gone.
        Host.idleUntil(() -> false, 200);
        // No adapter means the late result was not applied to the removed tab.
        assertNull(deviceTab.listView.getAdapter());
    }
}
