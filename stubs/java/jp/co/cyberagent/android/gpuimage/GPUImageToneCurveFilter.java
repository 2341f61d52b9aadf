// Stand-in for GPUImage's GPUImageToneCurveFilter (OpenGL cannot run here): reads a Photoshop .acv curve file
// and maps each pixel through the red, green and blue curves, then the composite curve, on the CPU.
package jp.co.cyberagent.android.gpuimage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Lookup tables for red, green and blue (composite already applied); identity until a file is read. */
    private int[][] luts = { identity(), identity(), identity() };

    /** .acv: version, curve count, then per curve a point count and (output, input) pairs; composite, R, G, B. */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            int[][] curves = { identity(), identity(), identity(), identity() };
            for (int c = 0; c < Math.min(count, 4); c++) {
                int n = in.readShort();
                int[] xs = new int[n], ys = new int[n];
                for (int i = 0; i < n; i++) {
                    ys[i] = in.readShort();
                    xs[i] = in.readShort();
                }
                curves[c] = spline(xs, ys);
            }
            int[][] result = new int[3][256];
            for (int c = 0; c < 3; c++) for (int v = 0; v < 256; v++) result[c][v] = curves[0][curves[c + 1][v]];
            luts = result;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    void apply(int[] pixels, int w, int h) {
        int[] r = luts[0], g = luts[1], b = luts[2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = p & 0xff000000 | r[p >> 16 & 0xff] << 16 | g[p >> 8 & 0xff] << 8 | b[p & 0xff];
        }
    }

    private static int[] identity() {
        int[] lut = new int[256];
        for (int v = 0; v < 256; v++) lut[v] = v;
        return lut;
    }

    /** Natural cubic spline through the points (sorted by x), held flat beyond the ends, as a 0..255 table. */
    private static int[] spline(int[] xs, int[] ys) {
        int n = xs.length;
        double[] m = new double[n], u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (double) (xs[i] - xs[i - 1]) / (xs[i + 1] - xs[i - 1]), p = sig * m[i - 1] + 2;
            m[i] = (sig - 1) / p;
            double d = (double) (ys[i + 1] - ys[i]) / (xs[i + 1] - xs[i]) - (double) (ys[i] - ys[i - 1]) / (xs[i] - xs[i - 1]);
            u[i] = (6 * d / (xs[i + 1] - xs[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int i = n - 2; i > 0; i--) m[i] = m[i] * m[i + 1] + u[i];
        int[] lut = new int[256];
        for (int v = 0, k = 0; v < 256; v++) {
            double y;
            if (v <= xs[0]) y = ys[0];
            else if (v >= xs[n - 1]) y = ys[n - 1];
            else {
                while (v > xs[k + 1]) k++;
                double step = xs[k + 1] - xs[k], a = (xs[k + 1] - v) / step, b = (v - xs[k]) / step;
                y = a * ys[k] + b * ys[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * step * step / 6;
            }
            lut[v] = Math.max(0, Math.min(255, (int) Math.round(y)));
        }
        return lut;
    }
}
