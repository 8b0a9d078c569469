/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), a GPU renderer that is not
 * rebuilt here: the "filtered" bitmap is the input bitmap unchanged, and getBitmapForMultipleFilters
 * answers once per filter.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class GPUImage {
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
                                                   ResponseListener<Bitmap> listener) {
        for (int i = 0; i < filters.size(); i++) {
            listener.response(bitmap);
        }
    }

    public interface ResponseListener<T> {
        void response(T item);
    }
}
