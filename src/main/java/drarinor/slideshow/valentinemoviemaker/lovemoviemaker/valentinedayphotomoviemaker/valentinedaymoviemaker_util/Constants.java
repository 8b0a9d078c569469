package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

/** Another name under which callers reach the global state of AppState. */
public class Constants extends AppState {
}
