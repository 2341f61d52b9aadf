/*
 * Listens to the saturation slider. Every move stores the raw progress in CropUtils.saturation.
 * Only releasing the thumb shows the progress dialog and starts a SaturationTask with the stored
 * value.
 */
package tk.ixdenor.instacrop;

import android.widget.SeekBar;

class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FilterActivity activity;

    SaturationSeekListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CropUtils.saturation = progress;

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // empty method
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        CropUtils.showProgress(activity);
        new SaturationTask(this).execute();
    }
}
