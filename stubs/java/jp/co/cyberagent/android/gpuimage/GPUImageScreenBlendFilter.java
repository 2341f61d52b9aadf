// Stand-in for GPUImage's GPUImageScreenBlendFilter (OpenGL cannot run here): screen blend 1-(1-a)(1-b) per channel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    @Override
    int blend(int first, int second) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = first >>> shift & 0xff, b = second >>> shift & 0xff;
            out |= (255 - (255 - a) * (255 - b) / 255) << shift;
        }
        return out;
    }
}
