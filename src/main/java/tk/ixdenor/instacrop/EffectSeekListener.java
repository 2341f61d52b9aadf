package tk.ixdenor.instacrop;

import android.widget.SeekBar;

class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FilterActivity activity;

    EffectSeekListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored until the drag ends; kept above 8 so the kernel's divisor (weight - 8) stays positive.
        CropUtils.sharpenWeight = progress + 9;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // empty method
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs on the UI thread with no progress dialog, unlike the other sliders. It starts from
        // effectBitmap.
        activity.filteredBitmap = ImageFilters.sharpen(activity.effectBitmap, CropUtils.sharpenWeight);
        activity.imageView.setImageBitmap(activity.filteredBitmap);
    }
}
