/*
 * A LinearLayoutManager that hands context, orientation and the reverse flag straight to its
 * superclass and keeps the editor activity in a field; it changes no layout behaviour.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Lays the video editor's effects out in one line. */
class EffectsLayoutManager extends LinearLayoutManager {
    final valentinedaymoviemaker_ImageToVideoMakerActivity activity;

    EffectsLayoutManager(valentinedaymoviemaker_ImageToVideoMakerActivity activity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }
}
