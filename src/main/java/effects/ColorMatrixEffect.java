/*
 * The constructor folds hue, saturation, contrast and brightness into one 4x5 ColorMatrix. apply
 * multiplies each pixel by it in Java rather than through a filter, so it can leave alone pixels
 * whose lightness is outside the range. Alpha is copied unchanged, and the matrix's alpha row is
 * not used.
 */
package effects;

import android.graphics.Color;
import android.graphics.ColorMatrix;

/**
 * Changes the colours of pixels: saturation and contrast in percent, hue in degrees, brightness as a share
 * of full white. A range limits the change to pixels whose lightness lies in it.
 */
public class ColorMatrixEffect {
    private final ColorMatrix matrix = new ColorMatrix();
    private float rangeLow = 0f;
    private float rangeHigh = 1f;

    public ColorMatrixEffect(float saturation, float contrast, float hue, float brightness) {
        // Saturation −100 gives factor 0, which is grey; 0 gives 1, which leaves colour unchanged.
        matrix.setSaturation(1f + saturation / 100f);
        float scale = 1f + contrast / 100f;
        // Contrast 50 gives scale 1.5 and offset 128 × (1 − 1.5) = −64, so mid-grey 128 stays at
        // 1.5 × 128 − 64 = 128. Brightness 0.1 then adds 25.5 to every channel.
        float offset = 128f * (1f - scale) + 255f * brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        ColorMatrix hueMatrix = new ColorMatrix();
        // Axis 0 rotates green and blue about the red axis by the hue in degrees.
        hueMatrix.setRotate(0, hue);
        // postConcat makes the rotation apply first, then saturation, then contrast and
        // brightness.
        hueMatrix.postConcat(new ColorMatrix(matrix));
        matrix.set(hueMatrix);
    }

    public void setRange(float low, float high) {
        rangeLow = low;
        rangeHigh = high;
    }

    public int[] apply(int[] pixels, int width, int height) {
        float[] m = matrix.getArray();
        // pixels must hold at least width × height values.
        int[] result = new int[width * height];
        for (int i = 0; i < result.length; i++) {
            int c = pixels[i];
            float r = Color.red(c);
            float g = Color.green(c);
            float b = Color.blue(c);
            // Rec. 601 luma weights give lightness from 0 for black to 1 for white.
            float lightness = (0.299f * r + 0.587f * g + 0.114f * b) / 255f;
            // Both range ends are inclusive; the default 0 to 1 covers every pixel.
            if (lightness < rangeLow || lightness > rangeHigh) {
                result[i] = c;
                continue;
            }
            result[i] = Color.argb(Color.alpha(c),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[14]));
        }
        return result;
    }

    private static int clamp(float value) {
        // Rounds, then clamps: 300.4 becomes 255 and −5 becomes 0.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
