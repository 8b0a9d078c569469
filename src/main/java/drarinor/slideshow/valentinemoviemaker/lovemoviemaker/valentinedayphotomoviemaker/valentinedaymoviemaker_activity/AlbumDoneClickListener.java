/*
 * Closes album selection: on a click it recounts the images of the activity's current album in the
 * shared AppState whose selectionIndex is not negative, stores that number as the album's
 * selectedCount, and finishes the activity.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.view.View;

class AlbumDoneClickListener implements View.OnClickListener {
    final valentinedaymoviemaker_DisplayAlbumActivity activity;

    AlbumDoneClickListener(valentinedaymoviemaker_DisplayAlbumActivity displayAlbumActivity) {
        this.activity = displayAlbumActivity;
    }

    @Override
    public void onClick(View view) {
        int count = 0;
        for (int i = 0; i < AppState.albums.get(this.activity.albumIndex).images.size(); i++) {
            // For example, selection indexes 0, -1 and 2 give a count of 2, because only the -1
            // fails this test.
            if (AppState.albums.get(this.activity.albumIndex).images.get(i).selectionIndex >= 0) {
                count++;
            }
        }
        AppState.albums.get(this.activity.albumIndex).selectedCount = count;
        this.activity.finish();
    }
}
