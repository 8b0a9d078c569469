/*
 * Runs whole exports from the video editor, opened through openFromArrange, after adding a
 * sticker, a transition theme, music, or a filter and frame. export taps the button and waits for
 * the viewer intent, whose "videourl" extra names the mp4. The video is checked with the ffmpeg
 * program run through ProcessBuilder, so ffmpeg must be on the path. frame decodes one picture to
 * 32x32 RGB and count tallies pixels within the near tolerance of a colour. pickMusic makes a song
 * file and hands it back as if the music picker returned it.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import host.Host;
import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Export makes the video with ffmpeg and opens the viewer (the app then ends its process). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageToVideoExportTest {
    @Test
    public void exportWithAStickerHasTheStickerInTheVideo() throws Exception {
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = ImageToVideoMakerActivityTest.openFromArrange();
        ImageToVideoMakerActivityTest.placeSticker(editor);
        File video = export(editor);
        // The export must last at least 5000 ms.
        assertTrue(MediaStoreProvider.durationMs(video) >= 5000);
        // The red sticker on every slide: some red pixels on a frame of the green photo.
        int[] green = null;
        // Seconds 0 to 7 are tried in turn, stopping at the first frame where more than half of
        // the 1024 pixels, that is over 512, are near green.
        for (int second = 0; green == null && second < 8; second++) {
            int[] frame = frame(video, second);
            if (count(frame, Color.GREEN) > frame.length / 2) {
                green = frame;
            }
        }
        assertTrue(count(green, Color.RED) > 0);
    }

    @Test
    public void exportWithATransitionThemeLastsItsTransitionsAndOpensTheViewer() throws Exception {
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = ImageToVideoMakerActivityTest.openFromArrange();
        ImageToVideoMakerActivityTest.pickThemeAndMakeItsFrames(editor);
        // The song is a 10 second sine tone, longer than the expected 4 second video.
        pickMusic(editor, "Music/long_tune.mp3", "sine=duration=10");
        File video = export(editor);
        // two transitions of the default 2 seconds, though the song goes on
        assertEquals(4000, MediaStoreProvider.durationMs(video), 300);
        // The red photo comes first, so red shows at second 0.
        assertTrue(count(frame(video, 0), Color.RED) > 0);
    }

    @Test
    public void aFailedExportClosesItsDialogAndOpensNoViewer() throws Exception {
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = ImageToVideoMakerActivityTest.openFromArrange();
        pickMusic(editor, "Music/broken.mp3", null);
        // Clearing first means any activity found later was started by this export.
        shadowOf(editor).clearNextStartedActivities();
        editor.exportButton.performClick();
        // The dialog must first exist and then be closed, waiting up to 30 seconds; this is how a
        // failed export is told apart from one still running.
        assertTrue(Host.idleUntil(() -> editor.ffmpegDialog != null && !editor.ffmpegDialog.isShowing(), 30000));
        // No started activity means no viewer was opened.
        assertEquals(null, shadowOf(editor).peekNextStartedActivity());
    }

    /** Gives the editor a song picked in the music screen: made by ffmpeg from the lavfi source, or not a sound at all. */
    private static void pickMusic(valentinedaymoviemaker_ImageToVideoMakerActivity editor, String path, String source) throws Exception {
        File song = new File(android.os.Environment.getExternalStorageDirectory(), path);
        song.getParentFile().mkdirs();
        // With no source, text bytes are written under an .mp3 name, so the file is not a readable
        // sound.
        if (source == null) {
            java.nio.file.Files.write(song.toPath(), "not a song".getBytes());
        } else {
            // "-y" overwrites an existing file, and waitFor blocks until ffmpeg has written the
            // song.
            new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", source, song.getPath()).inheritIO().start().waitFor();
        }
        editor.addMusicButton.performClick();
        // The music button starts its picker, so the test waits for it for up to 5 seconds.
        assertTrue(Host.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 5000));
        // The result carries the same "MusicFile" and "audioname" extras that the picker returns
        // in MusicSelactionTest.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("MusicFile", song.getPath()).putExtra("audioname", song.getName()));
    }

    @Test
    public void exportWithAFilterAndAnAssetFrameOpensTheViewer() throws Exception {
        valentinedaymoviemaker_ImageToVideoMakerActivity editor = ImageToVideoMakerActivityTest.openFromArrange();
        editor.toggleManageButton.performClick();
        editor.toggleEffectsButton.performClick();
        // Both strips fill asynchronously, with 15 filter layouts and 2 frame layouts.
        assertTrue(Host.idleUntil(() -> editor.themeLayouts != null && editor.themeLayouts.size() == 15
                && editor.originalLayouts.size() == 2, 10000));
        // Layout 4 picks a filter and original layout 1 picks a frame bundled with the app.
        editor.themeLayouts.get(4).performClick();
        editor.originalLayouts.get(1).performClick();
        assertTrue(MediaStoreProvider.durationMs(export(editor)) >= 5000);
    }

    /** Taps export and returns the video that the viewer it opens is given. */
    private static File export(valentinedaymoviemaker_ImageToVideoMakerActivity editor) throws Exception {
        // This drops activities started earlier, such as the music picker, so the next one started
        // is the viewer.
        shadowOf(editor).clearNextStartedActivities();
        editor.exportButton.performClick();
        // Encoding goes through ffmpeg and can take long, so the wait allows 90 seconds.
        assertTrue(Host.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null, 90000));
        Intent viewer = shadowOf(editor).getNextStartedActivity();
        assertEquals(valentinedaymoviemaker_VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        File video = new File(viewer.getStringExtra("videourl"));
        assertTrue(video.getPath().endsWith(".mp4"));
        return video;
    }

    /** The video's picture at the given second, as 32x32 RGB pixels decoded by ffmpeg. */
    private static int[] frame(File video, int second) throws Exception {
        // "-ss" before "-i" seeks to the given second. One frame is scaled to 32x32 and written as
        // raw rgb24 to stdout ("-"), which is 32 * 32 * 3 = 3072 bytes.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video.getPath(),
                "-frames:v", "1", "-s", "32x32", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // stdout is read fully before waitFor so the process never stalls on a full pipe.
        byte[] rgb = ffmpeg.getInputStream().readAllBytes();
        ffmpeg.waitFor();
        int[] pixels = new int[rgb.length / 3];
        for (int i = 0; i < pixels.length; i++) {
            // "& 0xff" turns Java's signed byte into 0 to 255; byte -1 becomes 255.
            pixels[i] = Color.rgb(rgb[3 * i] & 0xff, rgb[3 * i + 1] & 0xff, rgb[3 * i + 2] & 0xff);
        }
        return pixels;
    }

    /**
     * Counts the pixels that near judges to be the given colour.
     */
    private static int count(int[] pixels, int color) {
        int n = 0;
        for (int pixel : pixels) {
            n += ImageToVideoMakerActivityTest.near(pixel, color) ? 1 : 0;
        }
        return n;
    }
}
