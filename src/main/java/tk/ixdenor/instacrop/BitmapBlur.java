package tk.ixdenor.instacrop;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a copy of a picture on the CPU: three box blurs over rows and columns, close to a
 * gaussian of the given radius.
 */
public class BitmapBlur {
    public static Bitmap blur(Context context, Bitmap src, int radius) {
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, radius, 1, width);
            boxBlur(pixels, height, width, radius, width, 1);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages each pixel of `lines` lines of `length` pixels over +-radius; `step` is the distance
     * between pixels of a line and `next` between lines. Edges repeat the end pixels.
     */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int next) {
        int[] line = new int[length], sum = new int[4];
        int size = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) line[i] = pixels[l * next + i * step];
            java.util.Arrays.fill(sum, 0);
            for (int i = -radius; i <= radius; i++) add(sum, line[Math.max(0, Math.min(length - 1, i))], 1);
            for (int i = 0; i < length; i++) {
                pixels[l * next + i * step] = sum[0] / size << 24 | sum[1] / size << 16 | sum[2] / size << 8 | sum[3] / size;
                add(sum, line[Math.min(length - 1, i + radius + 1)], 1);
                add(sum, line[Math.max(0, i - radius)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        for (int c = 0; c < 4; c++) sum[c] += sign * (pixel >>> (24 - 8 * c) & 255);
    }
}
