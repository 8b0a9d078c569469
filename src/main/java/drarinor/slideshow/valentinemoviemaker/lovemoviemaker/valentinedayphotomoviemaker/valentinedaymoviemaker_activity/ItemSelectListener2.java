/*
 * Item-click handler for the theme list. Choosing a different theme passes the old theme's name to
 * deleteInBackground, rewinds the time label and seek bar, and stores the new theme in
 * preferences. It then resets playback, records the position for the list and redraws it, and
 * finally starts a ServiceStarterTask on the thread pool.
 */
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
        // Themes are compared by reference, so tapping the theme already in use returns at once
        // and leaves playback untouched.
        if (activity.themes.get(position) == activity.preferences.theme) {
            return;
        }

        // This has to run before preferences.theme is replaced, because it uses the old theme's
        // string.
        activity.deleteInBackground(activity.preferences.theme.toString());
        activity.currentTimeLabel.setText("00:00");
        activity.slideSeekBar.setProgress(0);
        activity.preferences.theme = activity.themes.get(position);
        activity.preferences.setCurrentTheme(activity.preferences.theme.toString());

        activity.resetPlayback();
        // The static position is set before notifyDataSetChanged so the redrawn list can see the
        // new choice.
        valentinedaymoviemaker_ImageToVideoMakerActivity.selectedPosition = position;
        activity.themeAdapter.notifyDataSetChanged();

        try {
            activity.new ServiceStarterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // Ignore exceptions
        }
    }
}
