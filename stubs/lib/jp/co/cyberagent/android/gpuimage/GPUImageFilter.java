/*
 * Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), a GPU renderer that is not
 * rebuilt here: a filter is a plain object; GPUImage returns the input bitmap unchanged.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    /**
     * Holds no shaders in this stub, unlike the real filter, which draws the image unchanged.
     */
    public GPUImageFilter() {
    }
}
