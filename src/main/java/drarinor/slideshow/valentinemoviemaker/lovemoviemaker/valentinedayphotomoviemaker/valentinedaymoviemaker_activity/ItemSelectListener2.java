package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

/**
 * Switches the selection when another item of the list is clicked.
 */
class ItemSelectListener2 implements AdapterView.OnItemClickListener {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    ItemSelectListener2(valentinedaymoviemaker_ImageToVideoMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> vidEditorGrid, View clickedItem, int position, long id) {
        if (activity.slideList.get(position) == activity.slideManager.selectedSlide) {
            return;
        }

        activity.startAudioCopy(activity.slideManager.selectedSlide.toString());
        activity.currentTimeLabel.setText("00:00");
        activity.slideSeekBar.setProgress(0);
        activity.slideManager.selectedSlide = activity.slideList.get(position);
        activity.slideManager.load(activity.slideManager.selectedSlide.toString());

        activity.resetPlayback();
        valentinedaymoviemaker_ImageToVideoMakerActivity.selectedPosition = position;
        activity.slideAdapter.notifyDataSetChanged();

        try {
            activity.new SelectionLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // Ignore exceptions
        }
    }
}
