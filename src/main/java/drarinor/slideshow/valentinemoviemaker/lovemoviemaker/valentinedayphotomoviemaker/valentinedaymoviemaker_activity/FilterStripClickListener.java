/*
 * Shows the theme strip in place of the frame strip and tools panel, and fills it with filter
 * thumbnails the first time it opens.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.os.AsyncTask;
import android.view.View;

/** Opens the older editor's filter strip, building its cells the first time. */
class FilterStripClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_VideoMakerMain main;

    FilterStripClickListener(valentinedaymoviemaker_VideoMakerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.resetToolIcons();
        main.frameScroll.setVisibility(View.GONE);
        main.toolsLayout.setVisibility(View.GONE);
        main.themeScroll.setVisibility(View.VISIBLE);
        // An empty container means the cells were never built; the task runs on the thread pool
        // rather than AsyncTask's serial executor, so it does not queue behind other tasks.
        if (main.themeContainer.getChildCount() < 1) {
            main.new FilterThumbnailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
