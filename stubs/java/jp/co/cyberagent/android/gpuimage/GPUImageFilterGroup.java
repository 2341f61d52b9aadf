// Stand-in for GPUImage's GPUImageFilterGroup (OpenGL cannot run here): applies its filters in order on the CPU.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) { this.filters = new ArrayList<>(filters); }

    @Override
    void apply(int[] pixels, int w, int h) {
        for (GPUImageFilter filter : filters) filter.apply(pixels, w, h);
    }
}
