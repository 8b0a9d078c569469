package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class AdVideoCallback extends com.google.android.gms.ads.l_2.a_2 {
    final NativeAdLoadedListener parent;

    AdVideoCallback(NativeAdLoadedListener parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        super.a();
    }

}
