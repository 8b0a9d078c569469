package common;

import android.content.Context;
import android.graphics.Bitmap;

import drarinor.jamsco.webservice.StackBlur;

/** The editor's soft-focus effect: a blurred copy of the photo. */
public class BitmapEffectProcessor {
    final Context context;

    public BitmapEffectProcessor(Context context) {
        this.context = context;
    }

    public Bitmap process(Bitmap bitmap, int radius) {
        return StackBlur.stackBlur(bitmap, radius, false);
    }
}
