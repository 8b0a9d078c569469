/*
 * Receives video lifecycle events for a native ad's video; only the end event is overridden, and
 * it does no more than the base class.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class AdVideoCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final NativeAdLoadedListener parent;

    AdVideoCallback(NativeAdLoadedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

}
