package tk.ixdenor.instacrop;

/**
 * Drawable ids of the bundled tiles. filterIds holds one icon per file in assets/filters, in
 * listing order. icons and pipThumbnails are indexed by the "res" of the bundled entries of
 * CropUtils.loadFrames (0), loadBorders (1) and loadPips (0). layoutIcons is indexed by image
 * count; icon i stands for grid layout i + 1 of CropUtils.getGridLayouts (2 for two photos, 6 for more).
 */
class FilterIcons {
    static final int[] filterIds = {R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3};
    static final int[] borderIds = {R.drawable.border_1, R.drawable.border_2};
    static final int[] maskIds = {R.drawable.mask_1, R.drawable.mask_2};
    static final int[] icons = {R.drawable.frame_1, R.drawable.border_1};
    static final int[] pipThumbnails = {R.drawable.pip_1};
    private static final int[] L = {R.drawable.layout_1, R.drawable.layout_2, R.drawable.layout_3,
            R.drawable.layout_4, R.drawable.layout_5, R.drawable.layout_6};
    static final int[][] layoutIcons = {{}, {}, {L[0], L[1]}, L, L, L, L, L, L, L};
}
