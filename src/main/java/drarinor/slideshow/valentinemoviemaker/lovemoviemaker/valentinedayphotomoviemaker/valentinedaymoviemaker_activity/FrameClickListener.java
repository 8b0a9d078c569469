/*
 * The click handler finds the clicked frame's position by looking for the view in frameItems, then
 * uses that same position in frameThumbs, thumbnailItems and overlayBitmaps, so all four must
 * share one order. It records the position in AppState.frameIndex and main.currentFrameIndex,
 * loads the frame's image, and shows it in previewView. It then sets lastSlideIndex to -1 and
 * calls showSlide on firstSlideView with that index.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.graphics.Bitmap;
import android.view.View;

import drarinor.jamsco.webservice.BitmapUtils;

import java.io.IOException;

/** Picks a frame on the older editor's frame strip and lays it over the preview. */
class FrameClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain main;

    FrameClickListener(valentinedaymoviemaker_VideoMakerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        // The match is by identity; a view that is not in frameItems leaves every field unchanged.
        for (int i = 0; i < main.frameItems.size(); i++) {
            if (v == main.frameItems.get(i)) {
                for (int j = 0; j < main.frameThumbs.size(); j++) {
                    // Every thumbnail's background is set, the clicked one to one resource and all
                    // others to another, so only one looks picked.
                    main.frameThumbs.get(j).setBackgroundResource(j == i ? 2131165509 : 2131165383);
                }
                AppState.frameIndex = i;
                main.currentFrameIndex = i;
                String path = main.thumbnailItems.get(i).path;
                Bitmap frame;
                try {
                    frame = BitmapUtils.decodeSampledAsset(main, path.replace("assets://", ""), AppState.screenWidth, AppState.screenWidth);
                } catch (IOException e) {
                    frame = BitmapUtils.decodeSampledFile(main, path.replace("file://", ""), AppState.screenWidth, AppState.screenWidth);
                }
                // Pads the list with nulls so set(i) stays in range: with size 2 and i = 4, three
                // nulls are added and index 4 is then set.
                while (main.overlayBitmaps.size() <= i) {
                    main.overlayBitmaps.add(null);
                }
                main.overlayBitmaps.set(i, frame);
                main.previewView.setImageBitmap(frame);
                main.lastSlideIndex = -1;
                main.showSlide(main.firstSlideView, main.lastSlideIndex, false);
                break;
            }
        }
    }
}
