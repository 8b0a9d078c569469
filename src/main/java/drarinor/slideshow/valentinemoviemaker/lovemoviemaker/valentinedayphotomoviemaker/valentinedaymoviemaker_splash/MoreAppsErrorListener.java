package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash;

/**
 * Volley error callback for the more-apps request; it only writes the error message to Volley's
 * debug log, leaving the list unchanged.
 */
class MoreAppsErrorListener implements com.android.volley.Response.ErrorListener {
    final LetsGoActivity activity;

    MoreAppsErrorListener(LetsGoActivity parent) {
        activity = parent;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.VolleyLog.d("", "Error: " + error.getMessage());
    }

}
