package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

class MoreAppsErrorListener implements ba.r_2.a_2 {
    final LetsGoActivity activity;

    MoreAppsErrorListener(LetsGoActivity parent) {
        activity = parent;
    }

    @Override
    public void a(ba.w_2 error) {
        ba.x_2.a("", "Error: " + error.getMessage());
    }

}
