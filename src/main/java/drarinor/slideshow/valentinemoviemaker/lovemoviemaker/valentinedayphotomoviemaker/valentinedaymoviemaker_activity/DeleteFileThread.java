/*
 * Deletes one path on its own thread so the caller does not wait for disk removal; it must be
 * launched with `start()` for that, and `run` never uses the activity reference.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.FileUtils;

class DeleteFileThread extends Thread {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;
    final String path;

    DeleteFileThread(valentinedaymoviemaker_ImageToVideoMakerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        FileUtils.deleteFile(path);
    }
}
