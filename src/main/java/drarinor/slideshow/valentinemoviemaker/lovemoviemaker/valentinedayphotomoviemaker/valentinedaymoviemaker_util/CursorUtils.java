/*
 * Returns the current row's _ID as decimal text. The cursor must be on a row, and
 * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing.
 */
package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorUtils {

    public static String getId(Cursor c)
    {
        int index = c.getColumnIndexOrThrow(BaseColumns._ID);
        return ""+c.getLong(index);
    }
}
