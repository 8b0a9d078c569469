package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.jamsco.webservice.BitmapHelper;
import drarinor.jamsco.webservice.FrameDownloadTask;
import drarinor.jamsco.webservice.FrameItem;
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
        for (int i = 0; i < activity.frameViews.size(); i++) {
            if (v == activity.frameViews.get(i)) {
                activity.selectedFrame = i;
                for (int j = 0; j < activity.frameBorders.size(); j++) {
                    activity.frameBorders.get(j)
                            .setBackgroundResource(
                                    j == activity.selectedFrame ? 2131165509
                                            : 2131165383);
                }
                activity.slideIndex = -1;
                activity.showSlide(activity.previewImage,activity.slideIndex ,false);
                activity.isPlaying = false;
                // The first entry means "no frame"
                if (i == 0) {
                    AppState.frameIndex = -1;
                    activity.previewImage.setLayoutParams(new FrameLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.FILL_PARENT));
                    activity.previewImage.setScaleType(ScaleType.FIT_XY);
                    activity.frameOverlay.setImageBitmap(null);

                } else {
                    AppState.frameIndex = i;
                    FrameItem frame
                            = activity.frameItems.get(i);

                    if (frame.isAsset) {
                        int fw = activity.previewFrame.getWidth();
                        int fh = activity.previewFrame.getHeight();

                        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
                                LayoutParams.FILL_PARENT);
                        activity.previewImage.setLayoutParams(lp);
                        activity.previewImage.setScaleType(ScaleType.FIT_XY);
                        activity.frameOverlay.setLayoutParams(lp);
                        activity.frameOverlay.setScaleType(ScaleType.FIT_XY);

                        try {
                            Bitmap tempbit
                                    = BitmapHelper
                                    .decodeAsset(activity.appContext,frame.path.replace("assets://", ""),AppState.frameSize,AppState.frameSize);

                            activity.frameOverlay.setImageBitmap(tempbit);

                            FileUtils.deleteFile(FileUtils.frameFile);

                        } catch (IOException e) {
                            activity.loadFrameDimens();
                            return;
                        }
                        // Save the frame as a PNG file
                        try {
                            Bitmap b= BitmapHelper
                                    .decodeAsset(activity.appContext, frame.path.replace("assets://", ""),
                                            AppState.frameSize,AppState.frameSize);
                            FileOutputStream out = new FileOutputStream(FileUtils.frameFile);
                            b.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                            out.close();
                            b.recycle();
                            b = null;
                            System.gc();
                        } catch (Exception e) {
                        }

                        return;
                    }

                    (new FrameDownloadTask(activity,
                            frame.path.replace("/thumb.png",
                                    ""))).executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR);

                }

                break;
            }
        }

    }
}
