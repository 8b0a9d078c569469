/*
 * Computes each frame of the change between two photos from a frame index. progress maps the index
 * onto 0 to 1. getFrame draws whole blended frames, and getMask draws black shapes that cover
 * where the next photo shows. The effect's name picks the shape. prepare shuffles the shared order
 * that RECT_RANDOM uses, so it must run before each pair.
 */
package drarinor.jamsco.webservice;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.Random;

/**
 * The transition engine: the frames that lead from one photo to the next. A mask effect answers, for each
 * frame, the shape through which the next photo shows; a blend effect answers the whole frame.
 */
public final class Transitions {
    public static final int framesPerTransition = 22;
    private static final int RANDOM_GRID = 6;
    private static final Random random = new Random();
    /**
     * The order is static and shared by all effects. Until prepare first runs, every entry is 0,
     * so RECT_RANDOM would only ever fill the top-left cell.
     */
    private static int[] randomOrder = new int[RANDOM_GRID * RANDOM_GRID];

    private Transitions() {
    }

    /** Starts a new pair of photos: the random effects pick a new order. */
    public static void prepare() {
        for (int i = 0; i < randomOrder.length; i++) {
            randomOrder[i] = i;
        }
        // A Fisher-Yates shuffle, which leaves a random ordering of the cells 0 to 35.
        for (int i = randomOrder.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = randomOrder[i];
            randomOrder[i] = randomOrder[j];
            randomOrder[j] = swap;
        }
    }

    static float progress(int frame) {
        // Frame 0 gives 0, frame 10 gives 10/21 ≈ 0.476, and frame 21 gives 1. Later frames stay
        // at 1.
        return Math.min(1f, frame / (float) (framesPerTransition - 1));
    }

    public static class Effect {
        final String name;
        Bitmap previous;
        Bitmap next;

        Effect(String name) {
            this.name = name;
        }

        public void setBitmaps(Bitmap previous, Bitmap next) {
            this.previous = previous;
            this.next = next;
        }

        /** A blend frame: the next photo fades in over the previous one; "SHINE" adds a white flash. */
        public Bitmap getFrame(Bitmap previous, Bitmap next, int frame) {
            float p = progress(frame);
            // The frame takes the size of the previous photo, and the next photo is stretched to
            // fill it.
            Bitmap result = Bitmap.createBitmap(previous.getWidth(), previous.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(previous, 0, 0, null);
            Paint paint = new Paint();
            // The next photo's alpha rises with progress: 0, then 121 at frame 10, then 255 at
            // frame 21.
            paint.setAlpha(Math.round(255 * p));
            canvas.drawBitmap(next, null, new RectF(0, 0, result.getWidth(), result.getHeight()), paint);
            if ("SHINE".equals(name)) {
                // The white flash follows sin(πp): none at the first and last frames, peaking near
                // 160 halfway through.
                canvas.drawColor(Color.argb(Math.round(160 * (float) Math.sin(Math.PI * p)), 255, 255, 255));
            }
            return result;
        }

        /** The shape, opaque where the next photo already shows, for this frame of the transition. */
        public Bitmap getMask(int width, int height, int frame) {
            float p = progress(frame);
            // A new ARGB_8888 bitmap starts fully transparent, so only what is drawn below reveals
            // the next photo.
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            float w = width;
            float h = height;
            float cx = w / 2;
            float cy = h / 2;
            Path path = new Path();
            switch (name) {
                case "OPEN_DOOR":
                    // A vertical band grows out from the centre. For a width of 1280 at p 0.5, it
                    // spans 320 to 960.
                    canvas.drawRect(cx - cx * p, 0, cx + cx * p, h, paint);
                    break;
                case "FOUR_TRIANGLE":
                    path.moveTo(0, 0);
                    path.lineTo(w, 0);
                    // Each edge has a triangle whose tip moves from that edge towards the centre.
                    // At p 1 the four tips meet and the triangles cover everything.
                    path.lineTo(cx, cy * p);
                    path.close();
                    path.moveTo(w, 0);
                    path.lineTo(w, h);
                    path.lineTo(w - cx * p, cy);
                    path.close();
                    path.moveTo(w, h);
                    path.lineTo(0, h);
                    path.lineTo(cx, h - cy * p);
                    path.close();
                    path.moveTo(0, h);
                    path.lineTo(0, 0);
                    path.lineTo(cx * p, cy);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                case "CROSS_OUT":
                    canvas.drawRect(cx - cx * p, 0, cx + cx * p, h, paint);
                    canvas.drawRect(0, cy - cy * p, w, cy + cy * p, paint);
                    break;
                case "CROSS_IN":
                    // Bands grow inward from all four borders; at p 1 each covers half the frame.
                    canvas.drawRect(0, 0, cx * p, h, paint);
                    canvas.drawRect(w - cx * p, 0, w, h, paint);
                    canvas.drawRect(0, 0, w, cy * p, paint);
                    canvas.drawRect(0, h - cy * p, w, h, paint);
                    break;
                case "PIN_WHEEL":
                    // The oval reaches twice the frame's half-sizes, so it encloses every corner.
                    // Eight wedges start at 45-degree steps and each sweeps 45p degrees.
                    RectF round = new RectF(cx - w, cy - h, cx + w, cy + h);
                    for (int i = 0; i < 8; i++) {
                        canvas.drawArc(round, i * 45, 45 * p, true, paint);
                    }
                    break;
                case "HORIZONTAL_COLUMN_DOWNMASK":
                    for (int i = 0; i < 8; i++) {
                        float delay = (i % 2) * 0.25f;
                        // Even columns start at once and are full at p 0.75. Odd columns wait
                        // until p 0.25 and are full at p 1. At p 0.5 they reach 2/3 and 1/3 of the
                        // height.
                        float q = Math.max(0f, Math.min(1f, (p - delay) / (1f - 0.25f)));
                        canvas.drawRect(i * w / 8, 0, (i + 1) * w / 8, h * q, paint);
                    }
                    break;
                case "WIND_MILL":
                    RectF wide = new RectF(cx - w, cy - h, cx + w, cy + h);
                    for (int i = 0; i < 4; i++) {
                        canvas.drawArc(wide, i * 90, 90 * p, true, paint);
                    }
                    break;
                case "RECT_RANDOM":
                    // Cells show in the shuffled order, round(36p) of them: 17 at frame 10.
                    int shown = Math.round(randomOrder.length * p);
                    for (int i = 0; i < shown; i++) {
                        int cell = randomOrder[i];
                        float left = (cell % RANDOM_GRID) * w / RANDOM_GRID;
                        float top = (cell / RANDOM_GRID) * h / RANDOM_GRID;
                        // The extra pixel on the right and bottom closes the hairline gaps that
                        // fractional cell edges would leave.
                        canvas.drawRect(left, top, left + w / RANDOM_GRID + 1, top + h / RANDOM_GRID + 1, paint);
                    }
                    break;
                case "FOURCORNERCIRCLE":
                    // Circles grow from each corner up to half the diagonal, which covers the
                    // frame at p 1. For 1280 by 720 that is about 734.
                    float radius = (float) Math.hypot(cx, cy) * p;
                    canvas.drawCircle(0, 0, radius, paint);
                    canvas.drawCircle(w, 0, radius, paint);
                    canvas.drawCircle(0, h, radius, paint);
                    canvas.drawCircle(w, h, radius, paint);
                    break;
                case "SKEW_LEFT_MEARGE":
                case "SKEW_RIGHT_MEARGE":
                    if (name.contains("RIGHT")) {
                        // The RIGHT variant mirrors the canvas around the centre before drawing,
                        // so the same path serves both directions.
                        canvas.scale(-1, 1, cx, cy);
                    }
                    // The top edge runs ahead by half a width. The bottom edge enters only after p
                    // 1/3, and at p 1 the two edges reach 1.5w and w.
                    float top = 1.5f * w * p;
                    path.moveTo(0, 0);
                    path.lineTo(top, 0);
                    path.lineTo(top - 0.5f * w, h);
                    path.lineTo(0, h);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                case "SKEW_LEFT_SPLIT":
                case "SKEW_RIGHT_SPLIT":
                    if (name.contains("RIGHT")) {
                        canvas.scale(-1, 1, cx, cy);
                    }
                    // A slanted band widens from the centre. At p 1 its top runs from 0 to 1.3w
                    // and its bottom from -0.3w to w, which covers the frame.
                    float half = (cx + 0.15f * w) * p;
                    path.moveTo(cx - half + 0.15f * w, 0);
                    path.lineTo(cx + half + 0.15f * w, 0);
                    path.lineTo(cx + half - 0.15f * w, h);
                    path.lineTo(cx - half - 0.15f * w, h);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                default:
                    // Any other name, including "FADE" and "SHINE", wipes from left to right.
                    canvas.drawRect(0, 0, w * p, h, paint);
                    break;
            }
            return mask;
        }
    }
}
