// Stand-in for GPUImage's GPUImageTwoInputFilter (OpenGL cannot run here): blends each pixel with the second
// bitmap, scaled to the image, on the CPU; without a second bitmap the image is left as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    @Override
    void apply(int[] pixels, int w, int h) {
        Bitmap second = bitmap;
        if (second == null) return;
        int w2 = second.getWidth(), h2 = second.getHeight();
        int[] other = new int[w2 * h2];
        second.getPixels(other, 0, w2, 0, 0, w2, h2);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                pixels[y * w + x] = blend(pixels[y * w + x], other[(int) ((long) y * h2 / h) * w2 + (int) ((long) x * w2 / w)]);
    }

    /** The blend of two ARGB pixels; this base keeps the first. */
    int blend(int first, int second) { return first; }
}
