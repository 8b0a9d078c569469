package drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;

import java.io.IOException;

/**
 * Shows the stickers of assets/stickers/&lt;folderName&gt;. A tap puts the sticker in stickerBitmap, which the
 * video editors read, and returns RESULT_OK; back returns without one.
 */
public class StickerListActivity extends Activity {
    public static Bitmap stickerBitmap;
    String folderName;
    String[] stickerNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderName = getIntent().getStringExtra("folderName");
        try {
            stickerNames = getAssets().list("stickers/" + folderName);
        } catch (IOException e) {
            stickerNames = new String[0];
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new StickerGridAdapter(this));
        grid.setOnItemClickListener(new StickerPickListener(this));
        setContentView(grid);
    }
}
