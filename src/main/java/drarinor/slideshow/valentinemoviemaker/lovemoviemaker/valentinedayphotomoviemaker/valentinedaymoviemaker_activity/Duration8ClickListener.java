/*
 * Sets a fixed 8-second duration per slide on the main activity. It shows the total as 8 times the
 * number of selected images, so 4 images give 32 seconds, passed to formatTime as 32000 ms, and it
 * stores that total in seconds.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.net.ParseException;
import android.view.View;

class Duration8ClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_VideoMakerMain main;

    Duration8ClickListener(valentinedaymoviemaker_VideoMakerMain mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.slideDurationText = "8";

        try {
            main.slideDurationInt = Integer.parseInt(main.slideDurationText);

            main.totalDurationText.setText("" + valentinedaymoviemaker_VideoMakerMain.formatTime((main.slideDurationInt * AppState.selectedImages.size()) * 1000));
            main.totalDuration = main.slideDurationInt * AppState.selectedImages.size();
        } catch(NumberFormatException | ParseException e) {}
        // Each duration button and the edit button gets a fixed image; only the 8-second button
        // gets an image here that the other duration listeners do not give it.
        main.duration2Button.setImageResource(2131165581);
        main.duration4Button.setImageResource(2131165387);
        main.duration6Button.setImageResource(2131165521);
        main.duration8Button.setImageResource(2131165378);
        main.editButton.setImageResource(2131165303);

    }
}
