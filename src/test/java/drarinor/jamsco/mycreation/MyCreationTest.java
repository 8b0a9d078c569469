/*
 * Robolectric tests that make real short video files and then drive the creations list and the
 * video viewer. The video helper runs the ffmpeg command-line tool to write a two-second 64x64
 * clip into the NormalVideo folder on external storage, and the list is expected to pick it up
 * from there. The tests open a listed video in the viewer, play and pause it, and share it through
 * a content URI. They also delete it after a confirmation dialog, and check that the list copes
 * with a file removed elsewhere and with the screen being recreated. Each test calls Host.setUp
 * first, then waits on background work with Host.idleUntil and a time limit.
 */
package drarinor.jamsco.mycreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity.valentinedaymoviemaker_VideoViewActivity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** My creations lists the videos made; one opens in the viewer, which plays and shares it; one is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreationTest {
    private static File video(String name) throws Exception {
        // The list is expected to show files from this folder, so the clips are written here.
        File file = new File(Environment.getExternalStorageDirectory(), "Valentine Movie Maker/NormalVideo/" + name);
        file.getParentFile().mkdirs();
        // The lavfi color source makes a red 64x64 clip lasting 2 seconds. -y overwrites an
        // existing file and -v error keeps the log quiet. waitFor blocks until the file is
        // written, and ffmpeg must be on the test machine's path for start to succeed.
        new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:s=64x64:d=2", file.getPath())
                .inheritIO().start().waitFor();
        return file;
    }

    @Test
    public void listedVideoOpensInTheViewerWhichPlaysAndSharesIt() throws Exception {
        Host.setUp();
        File made = video("video_1.mp4");
        myCreationtabActivity creations = Robolectric.buildActivity(myCreationtabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) creations.findViewById(R.id.recycler_view);
        // The test waits up to 5 seconds for exactly one row.
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 1, 5000));
        Host.screenshot(creations, "myCreationtabActivity");
        list.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> shadowOf(creations).peekNextStartedActivity() != null, 5000));
        Intent open = shadowOf(creations).getNextStartedActivity();
        // The viewer receives the file path in the "videourl" extra.
        assertEquals(made.getPath(), open.getStringExtra("videourl"));

        valentinedaymoviemaker_VideoViewActivity viewer = Robolectric.buildActivity(valentinedaymoviemaker_VideoViewActivity.class, open).setup().get();
        VideoView player = (VideoView) viewer.findViewById(R.id.videoView);
        viewer.findViewById(R.id.viewerPlayPauseButton).performClick();
        boolean playing = player.isPlaying();
        Host.tap(player);
        // The test compares against the state before the tap, so it holds whichever way the play
        // button left the player.
        assertTrue(playing != player.isPlaying());

        viewer.findViewById(R.id.shareMoreButton).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        // The share may be wrapped in a chooser, so the inner send intent is unwrapped when
        // present.
        Intent send = Intent.ACTION_CHOOSER.equals(share.getAction()) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a content URI whose authority is the package name plus ".provider".
        assertEquals(viewer.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void shareAndDeleteFromTheList() throws Exception {
        Host.setUp();
        File made = video("video_2.mp4");
        myCreationtabActivity creations = Robolectric.buildActivity(myCreationtabActivity.class).setup().get();
        RecyclerView list = (RecyclerView) creations.findViewById(R.id.recycler_view);
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 1, 5000));
        list.getChildAt(0).findViewById(R.id.optionButton).performClick();
        // This share is started through the application context, so it is read from the
        // application's shadow, inside a chooser.
        Intent share = shadowOf(creations.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Querying the "_data" column of the shared URI must lead back to the file's path.
        android.database.Cursor row = creations.getContentResolver().query(stream, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(made.getPath(), row.getString(0));
        list.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result of this wait is not asserted, so the file's absence is checked on the next
        // line.
        Host.idleUntil(() -> !made.exists(), 2000);
        assertFalse(made.exists());
    }

    @Test
    public void theListOutlivesAVideoRemovedElsewhereAndTheScreenBeingRecreated() throws Exception {
        Host.setUp();
        File gone = video("video_3.mp4");
        File made = video("video_4.mp4");
        org.robolectric.android.controller.ActivityController<myCreationtabActivity> screen = Robolectric.buildActivity(myCreationtabActivity.class).setup();
        RecyclerView list = (RecyclerView) screen.get().findViewById(R.id.recycler_view);
        // Both clips must be listed before one is removed.
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 2, 5000));
        // video_3 is deleted directly, without the list knowing.
        assertTrue(gone.delete());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by the shown name, because their order is not fixed.
            if (((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString().equals(made.getName())) {
                list.getChildAt(i).findViewById(R.id.deleteButton).performClick();
            }
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the list is bound again, with the other video's media record gone
        assertTrue(Host.idleUntil(() -> list.getChildCount() == 1, 2000));
        // The remaining row must show an empty name.
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.nameText)).getText().toString());

        // After recreation, both files are gone, so the rebuilt list must have an adapter and no
        // rows.
        RecyclerView rebuilt = (RecyclerView) screen.recreate().get().findViewById(R.id.recycler_view);
        assertTrue(Host.idleUntil(() -> rebuilt.getAdapter() != null && rebuilt.getChildCount() == 0, 2000));
    }

    @Test
    public void theViewerInDeleteModeAsksBeforeDeletingTheVideo() throws Exception {
        Host.setUp();
        File made = video("video_5.mp4");
        valentinedaymoviemaker_VideoViewActivity viewer = Robolectric.buildActivity(valentinedaymoviemaker_VideoViewActivity.class,
                new Intent().putExtra("videourl", made.getPath()).putExtra("Btn", "Delete")).setup().get();
        viewer.findViewById(R.id.viewerBackButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.idleUntil(() -> !made.exists(), 2000));
        // Confirming deletes the file and closes the viewer.
        assertTrue(viewer.isFinishing());
    }
}
