package drarinor.escrow.editorpack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The overlay pictures that the editor can lay over the photo, by index. */
public class BitmapSource {
	final Context context;
	final int[] drawableIds;

	public BitmapSource(Context context, int[] drawableIds) {
		this.context = context;
		this.drawableIds = drawableIds;
	}

	public Bitmap getBitmap(int index) {
		return BitmapFactory.decodeResource(context.getResources(), drawableIds[index]);
	}
}
