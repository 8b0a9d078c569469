/*
 * Each theme holds a drawable and one or more effect names. getEffects turns those names into new
 * Transitions.Effect objects on every call, in the order they are listed. The names must match the
 * cases in Transitions.getMask exactly, including the "MEARGE" spelling. A name with no match,
 * such as "FADE", falls to that method's default left-to-right wipe.
 */
package drarinor.jamsco.webservice;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;

import java.util.ArrayList;
import java.util.List;

/** The slideshow themes: each has its icon, its song and the transitions it plays between two photos. */
public enum ThemeType {
    None(R.drawable.theme_none, "FADE"),
    /**
     * Shine is the only theme with two effects: the flash, then the plain fade.
     */
    Shine(R.drawable.theme_shine, "SHINE", "FADE"),
    OPEN_DOOR(R.drawable.theme_open_door, "OPEN_DOOR"),
    FOUR_TRIANGLE(R.drawable.theme_four_triangle, "FOUR_TRIANGLE"),
    CROSS_OUT(R.drawable.theme_cross_out, "CROSS_OUT"),
    CROSS_IN(R.drawable.theme_cross_in, "CROSS_IN"),
    PIN_WHEEL(R.drawable.theme_pin_wheel, "PIN_WHEEL"),
    HORIZONTAL_COLUMN_DOWNMASK(R.drawable.theme_column_down, "HORIZONTAL_COLUMN_DOWNMASK"),
    WIND_MILL(R.drawable.theme_wind_mill, "WIND_MILL"),
    RECT_RANDOM(R.drawable.theme_rect_random, "RECT_RANDOM"),
    FOURCORNERCIRCLE(R.drawable.theme_corner_circle, "FOURCORNERCIRCLE"),
    SKEW_LEFT_MEARGE(R.drawable.theme_skew_left_merge, "SKEW_LEFT_MEARGE"),
    SKEW_RIGHT_SPLIT(R.drawable.theme_skew_right_split, "SKEW_RIGHT_SPLIT"),
    SKEW_LEFT_SPLIT(R.drawable.theme_skew_left_split, "SKEW_LEFT_SPLIT"),
    SKEW_RIGHT_MEARGE(R.drawable.theme_skew_right_merge, "SKEW_RIGHT_MEARGE");

    private final int iconRes;
    private final String[] effectNames;

    ThemeType(int iconRes, String... effectNames) {
        this.iconRes = iconRes;
        this.effectNames = effectNames;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMusicResId() {
        // Every theme returns the same song.
        return R.raw.theme_song;
    }

    public List<Transitions.Effect> getEffects() {
        List<Transitions.Effect> effects = new ArrayList<>();
        for (String name : effectNames) {
            // Effects are never shared, so bitmaps set on one list do not reach another.
            effects.add(new Transitions.Effect(name));
        }
        return effects;
    }
}
