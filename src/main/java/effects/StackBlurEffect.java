/*
 * apply builds a bitmap from the array, blurs it with StackBlur at the current radius, and reads
 * the blurred pixels back. It then writes into the same array a per-channel mix of the original
 * and the blurred value, keeping the original alpha. pixels must hold exactly width × height
 * values.
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import drarinor.jamsco.webservice.StackBlur;

/** Blurs pixels in place; the strength in percent mixes the blur with the original. */
public class StackBlurEffect {
    private int radius = 1;
    private int strength = 100;

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public void apply(int[] pixels, int width, int height) {
        Bitmap blurred = StackBlur.stackBlur(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), radius, true);
        int[] blur = new int[pixels.length];
        blurred.getPixels(blur, 0, width, 0, 0, width, height);
        // Strength 100 gives the full blur and 0 the original; at 50, red 200 with a blurred red
        // of 100 becomes 150.
        float share = strength / 100f;
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.argb(Color.alpha(pixels[i]),
                    mix(Color.red(pixels[i]), Color.red(blur[i]), share),
                    mix(Color.green(pixels[i]), Color.green(blur[i]), share),
                    mix(Color.blue(pixels[i]), Color.blue(blur[i]), share));
        }
    }

    private static int mix(int from, int to, float share) {
        // A linear step from the original toward the blurred value, rounded to the nearest
        // integer.
        return Math.round(from + (to - from) * share);
    }
}
