// Stand-in for GPUImage's GPUImageFilter (OpenGL cannot run here): the identity filter, on ARGB pixels.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    /** Filters the w x h ARGB pixels in place. */
    void apply(int[] pixels, int w, int h) {}
}
