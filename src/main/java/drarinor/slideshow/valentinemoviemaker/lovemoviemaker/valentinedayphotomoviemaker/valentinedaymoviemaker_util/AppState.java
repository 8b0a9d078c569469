package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_util;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker.ExitClickListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;

public class AppState {
    public static int itemCount;

    public static ArrayList<ExitClickListener> stickers = new ArrayList<>();
     public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> categories = new ArrayList<>();
    public static ArrayList<String> tags = new ArrayList<>();
    public static int lastIndex = -1;
    public static int lastPosition = -1;
    public static int selectedPosition = -1;
    public static int clickCount = 0;
    public static Bitmap currentBitmap;
    public static String fontName;
    public static int textSize;
    public static Typeface typeface;
    public static int pageIndex = 0;
    public static boolean stateFlag = false;
    public static int columnCount = 0;
    public static String appTitle;
    public static ArrayList<String> imagePaths=new ArrayList<>();
    public static String outputPath=null;
    public static ArrayList<Object> pending=new ArrayList<>();
    public static ArrayList<String> songs=new ArrayList<>();
    public static int songIndex=0;
    public static int themeIndex;
    public static int maxSize;
    public static String searchText = "";
    public static ArrayList<String> recentFiles = new ArrayList<>();

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(final int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showToast(Context context, String msg) {
        Toast toast=Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static String getStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.app_name);

    }


}
