/*
 * Handles a click on one of the frame items. It finds the clicked view's position in
 * originalLayouts, gives the matching container its own background, resets the preview to slide
 * index -1 and records the chosen frame in AppState. Position 0 clears the frame overlay. A local
 * frame is decoded from the app's assets, shown over the preview and written to the shared frame
 * file. Any other frame is handed to a FrameDownloadTask on the thread pool.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.webservice.BitmapUtils;
import drarinor.jamsco.webservice.FrameDownloadTask;
import drarinor.jamsco.webservice.ThumbnailInfo;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;

import java.io.FileOutputStream;
import java.io.IOException;

class ItemPreviewClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ItemPreviewClickListener(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and the position found also indexes itemContainers and
        // thumbnailInfos, so these lists must stay in the same order.
        for (int i = 0; i < activity.originalLayouts.size(); i++) {
            if (v == activity.originalLayouts.get(i)) {
                activity.selectedPreview = i;
                for (int j = 0; j < activity.itemContainers.size(); j++) {
                    // The chosen container gets one background resource and every other container
                    // another.
                    activity.itemContainers.get(j)
                            .setBackgroundResource(
                                    j == activity.selectedPreview ? 2131165509
                                            : 2131165383);
                }
                activity.selectedSlideIndex = -1;
                activity.showSlide(activity.previewImage,activity.selectedSlideIndex ,false);
                activity.filterSelected = false;
                // The first entry means "no frame"
                if (i == 0) {
                    AppState.selectedFrameIndex = -1;
                    activity.previewImage.setLayoutParams(new FrameLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT));
                    activity.previewImage.setScaleType(ScaleType.FIT_XY);
                    activity.previewButton.setImageBitmap(null);

                } else {
                    // The frame index keeps the list position itself, unlike the theme list, which
                    // stores one less; picking item 3 stores 3.
                    AppState.selectedFrameIndex = i;
                    ThumbnailInfo frame
                            = activity.thumbnailInfos.get(i);

                    if (frame.isLocal) {
                        int fw = activity.previewLayout.getWidth();
                        int fh = activity.previewLayout.getHeight();

                        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                LayoutParams.FILL_PARENT);
                        activity.previewImage.setLayoutParams(lp);
                        activity.previewImage.setScaleType(ScaleType.FIT_XY);
                        activity.previewButton.setLayoutParams(lp);
                        activity.previewButton.setScaleType(ScaleType.FIT_XY);

                        try {
                            Bitmap tempbit
                                    = BitmapUtils
                                    .decodeSampledAsset(activity.appContext,frame.path.replace("assets://", ""),AppState.canvasSize,AppState.canvasSize);

                            activity.previewButton.setImageBitmap(tempbit);

                            // The old frame file is deleted only after the asset has decoded, and
                            // before the new file is written below.
                            FileUtils.deleteFile(FileUtils.frameFile);

                        } catch (IOException e) {
                            // If the asset cannot be read, the frame dimensions are reloaded and
                            // the click ends before the frame file is written.
                            activity.loadFrameDimens();
                            return;
                        }
                        // Save the frame as a PNG file
                        try {
                            // This is a second decode, separate from the bitmap shown on the
                            // preview button, so recycling it after the PNG is written at quality
                            // 100 leaves the shown image in place.
                            Bitmap b= BitmapUtils
                                    .decodeSampledAsset(activity.appContext, frame.path.replace("assets://", ""),
                                            AppState.canvasSize,AppState.canvasSize);
                            FileOutputStream out = new FileOutputStream(FileUtils.frameFile);
                            b.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();
                            b.recycle();
                            b = null;
                            System.gc();
                        } catch (Exception e) {
                        }

                        // Local frames stop here. For other frames, the "/thumb.png" suffix is cut
                        // from the thumbnail path and the rest is passed to FrameDownloadTask.
                        return;
                    }

                    (new FrameDownloadTask(activity,
                            frame.path.replace("/thumb.png",
                                    ""))).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);

                }

                // The scan ends at the first matching view, so each click handles at most one
                // item.
                break;
            }
        }

    }
}
