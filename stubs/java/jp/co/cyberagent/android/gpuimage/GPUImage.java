// Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage): OpenGL cannot run here, so the filter is applied to
// the image's pixels on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {}

    public void setImage(Bitmap bitmap) { image = bitmap; }

    public void setFilter(GPUImageFilter filter) { this.filter = filter; }

    /** Nothing to draw on: there is no GL surface; the result is computed by getBitmapWithFilterApplied. */
    public void requestRender() {}

    public Bitmap getBitmapWithFilterApplied() {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        filter.apply(pixels, w, h);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
