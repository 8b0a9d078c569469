/*
 * Blurs a bitmap with a stack blur, in which each pixel becomes a weighted average of the pixels
 * within radius of it, with weights rising linearly towards the centre. The blur runs first along
 * rows and then along columns. The horizontal pass reads the packed pixels and fills the
 * per-channel arrays r, g and b; the vertical pass reads those arrays and writes the result back
 * into pix, which then replaces the bitmap's pixels. Both passes slide a circular buffer of div
 * entries and keep running sums, so each step adds one pixel and drops one instead of re-adding
 * the window.
 */
package drarinor.jamsco.webservice;

import android.graphics.Bitmap;

public class StackBlur {
  public static Bitmap stackBlur(Bitmap bitmap, int radius, boolean receiptImage) {
    Bitmap blurredBitmap;
    // With receiptImage set, the given bitmap is blurred in place; otherwise a mutable copy is
    // blurred and returned.
    if (receiptImage) {
      blurredBitmap = bitmap;
    } else {
      blurredBitmap = bitmap.copy(bitmap.getConfig(), true);
    }
    // Any radius below 1 gives null instead of a bitmap.
    if (radius < 1) {
      return null;
    }
    int w = blurredBitmap.getWidth();
    int h = blurredBitmap.getHeight();
    int[] pix = new int[(w * h)];
    blurredBitmap.getPixels(pix, 0, w, 0, 0, w, h);
    int wm = w - 1;
    int hm = h - 1;
    int wh = w * h;
    int div = (radius * 2) + 1;
    int[] r = new int[wh];
    int[] g = new int[wh];
    int[] b = new int[wh];
    int[] vmin = new int[Math.max(w, h)];
    // divsum is the sum of all window weights, (radius + 1) squared: at radius 2, div is 5, the
    // weights are 1,2,3,2,1 and divsum is 9.
    int divsum = (div + 1) >> 1;
    divsum *= divsum;
    // dv turns a weighted channel sum, at most 255 * divsum, into its average by lookup; its size
    // grows with the square of the radius, e.g. 30976 entries at radius 10.
    int dv[] = new int[(256 * divsum)];
    for (int i = 0; i < 256 * divsum; i++) {
      dv[i] = i / divsum;
    }
    int[][] stack = new int[div][3];
    int r1 = radius + 1;
    int yi = 0;
    int yw = 0;
    // horizontal pass
    for (int y = 0; y < h; y++) {
      int rsum = 0;
      int gsum = 0;
      int bsum = 0;
      int rinsum = 0;
      int ginsum = 0;
      int binsum = 0;
      int routsum = 0;
      int goutsum = 0;
      int boutsum = 0;
      for (int i = -radius; i <= radius; i++) {
        // Edge pixels repeat because indices outside 0..wm are clamped, so a row's first window
        // holds radius+1 copies of its first pixel.
        int p = pix[yi + Math.min(wm, Math.max(i, 0))];
        int[] sir = stack[i + radius];
        sir[0] = (p & 16711680) >> 16;
        sir[1] = (p & 65280) >> 8;
        sir[2] = p & 255;
        int rbs = r1 - Math.abs(i);
        rsum += sir[0] * rbs;
        gsum += sir[1] * rbs;
        bsum += sir[2] * rbs;
        // The out-sums hold the centre and left half, whose weights fall as the window moves on;
        // the in-sums hold the right half, whose weights rise.
        if (i > 0) {
          rinsum += sir[0];
          ginsum += sir[1];
          binsum += sir[2];
        } else {
          routsum += sir[0];
          goutsum += sir[1];
          boutsum += sir[2];
        }
      }
      int stackpointer = radius;
      for (int x = 0; x < w; x++) {
        r[yi] = dv[rsum];
        g[yi] = dv[gsum];
        b[yi] = dv[bsum];
        // Subtracting the out-sum lowers every left-half weight by one; the oldest entry, at
        // stackpointer - radius modulo div, then leaves and its slot takes the incoming pixel.
        rsum -= routsum;
        gsum -= goutsum;
        bsum -= boutsum;
        int[] sir = stack[(((stackpointer - radius) + div) % div)];
        routsum -= sir[0];
        goutsum -= sir[1];
        boutsum -= sir[2];
        if (y == 0) {
          // vmin caches the clamped column of the pixel entering the window, computed on the first
          // row and reused by every later row.
          vmin[x] = Math.min(x + radius + 1, wm);
        }
        int p = pix[vmin[x] + yw];
        sir[0] = (p & 16711680) >> 16;
        sir[1] = (p & 65280) >> 8;
        sir[2] = p & 255;
        rinsum += sir[0];
        ginsum += sir[1];
        binsum += sir[2];
        rsum += rinsum;
        gsum += ginsum;
        bsum += binsum;
        // After the pointer advances, the new centre entry moves from the in-sums to the out-sums.
        stackpointer = (stackpointer + 1) % div;
        sir = stack[stackpointer % div];
        routsum += sir[0];
        goutsum += sir[1];
        boutsum += sir[2];
        rinsum -= sir[0];
        ginsum -= sir[1];
        binsum -= sir[2];
        yi++;
      }
      yw += w;
    }
    // vertical pass
    for (int x = 0; x < w; x++) {
      int rinsum = 0;
      int ginsum = 0;
      int binsum = 0;
      int routsum = 0;
      int goutsum = 0;
      int boutsum = 0;
      int rsum = 0;
      int gsum = 0;
      int bsum = 0;
      int yp = -radius * w;
      for (int i = -radius; i <= radius; i++) {
        yi = Math.max(0, yp) + x;
        int[] sir = stack[i + radius];
        sir[0] = r[yi];
        sir[1] = g[yi];
        sir[2] = b[yi];
        int rbs = r1 - Math.abs(i);
        rsum += r[yi] * rbs;
        gsum += g[yi] * rbs;
        bsum += b[yi] * rbs;
        if (i > 0) {
          rinsum += sir[0];
          ginsum += sir[1];
          binsum += sir[2];
        } else {
          routsum += sir[0];
          goutsum += sir[1];
          boutsum += sir[2];
        }
        // Once the last row is reached yp stops advancing, so the window is clamped to row hm at
        // the bottom as it is to row 0 at the top.
        if (i < hm) {
          yp += w;
        }
      }
      yi = x;
      int stackpointer = radius;
      for (int y = 0; y < h; y++) {
        // keep the original alpha channel
        pix[yi] = (pix[yi] & 0xff000000) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
        rsum -= routsum;
        gsum -= goutsum;
        bsum -= boutsum;
        int[] sir = stack[((stackpointer - radius) + div) % div];
        routsum -= sir[0];
        goutsum -= sir[1];
        boutsum -= sir[2];
        if (x == 0) {
          // In this pass vmin holds the row offset, row times w, of the pixel entering from below.
          vmin[y] = Math.min(y + r1, hm) * w;
        }
        int p = vmin[y] + x;
        sir[0] = r[p];
        sir[1] = g[p];
        sir[2] = b[p];
        rinsum += sir[0];
        ginsum += sir[1];
        binsum += sir[2];
        rsum += rinsum;
        gsum += ginsum;
        bsum += binsum;
        stackpointer = (stackpointer + 1) % div;
        sir = stack[stackpointer];
        routsum += sir[0];
        goutsum += sir[1];
        boutsum += sir[2];
        rinsum -= sir[0];
        ginsum -= sir[1];
        binsum -= sir[2];
        yi += w;
      }
    }
    blurredBitmap.setPixels(pix, 0, w, 0, 0, w, h);
    return blurredBitmap;
  }
}
