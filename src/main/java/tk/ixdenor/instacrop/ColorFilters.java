package tk.ixdenor.instacrop;

import android.graphics.Bitmap;

/**
 * Saturation and hue changes, computed per pixel; alpha is kept.
 */
public class ColorFilters {
    private static final float[] LUMINANCE = {0.213f, 0.715f, 0.072f};
    private static final float[] HUE = {-0.213f, -0.715f, 0.928f, 0.143f, 0.140f, -0.283f, -0.787f, 0.715f, 0.072f};

    /**
     * Level 100 leaves the colours unchanged, 0 gives grey.
     */
    public static Bitmap adjustSaturation(Bitmap src, int level) {
        return rotateColors(src, level / 100f, 0);
    }

    /**
     * Turns the hue by the given degrees.
     */
    public static Bitmap adjustTint(Bitmap src, double degrees) {
        return rotateColors(src, 1, degrees);
    }

    private static Bitmap rotateColors(Bitmap src, float saturation, double degrees) {
        float cos = saturation * (float) Math.cos(Math.toRadians(degrees)), sin = (float) Math.sin(Math.toRadians(degrees));
        float[] matrix = new float[12];
        for (int c = 0; c < 3; c++)
            for (int k = 0; k < 3; k++)
                matrix[c * 4 + k] = LUMINANCE[k] + cos * ((c == k ? 1 : 0) - LUMINANCE[k]) + sin * HUE[c * 3 + k];
        return transform(src, matrix);
    }

    /**
     * Applies a 3x4 colour matrix (per output channel: red, green, blue factors and an offset).
     */
    static Bitmap transform(Bitmap src, float[] matrix) {
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], rgb = 0;
            for (int c = 0; c < 12; c += 4) {
                float v = matrix[c] * (p >> 16 & 255) + matrix[c + 1] * (p >> 8 & 255) + matrix[c + 2] * (p & 255) + matrix[c + 3];
                rgb = rgb << 8 | Math.max(0, Math.min(255, Math.round(v)));
            }
            pixels[i] = p & 0xFF000000 | rgb;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
