package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util.AppState;

import android.net.ParseException;
import android.view.View;

class Duration6ClickListener implements View.OnClickListener {

    final valentinedaymoviemaker_VideoMakerMain main;

    Duration6ClickListener(valentinedaymoviemaker_VideoMakerMain mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        main.durationText = "6";
        try {
            main.secondsPerImage = Integer.parseInt(main.durationText);
            main.totalTimeText.setText("" + valentinedaymoviemaker_VideoMakerMain.formatTime((main.secondsPerImage * AppState.selectedImages.size()) * 1000));
            main.totalDuration = main.secondsPerImage * AppState.selectedImages.size();
        } catch(NumberFormatException | ParseException e) {}
        main.twoSecButton.setImageResource(2131165581);
        main.fourSecButton.setImageResource(2131165387);
        main.sixSecButton.setImageResource(2131165522);
        main.eightSecButton.setImageResource(2131165377);
        main.customDurationButton.setImageResource(2131165303);

    }
}
