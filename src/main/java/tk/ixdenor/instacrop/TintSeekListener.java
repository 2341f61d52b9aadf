/*
 * Listens to the tint slider. Every move stores progress minus 50 in CropUtils.tint, so 50 gives 0
 * and 20 gives -30. Releasing the thumb shows progress and starts a TintTask.
 */
package tk.ixdenor.instacrop;

import android.widget.SeekBar;

class TintSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FilterActivity activity;

    TintSeekListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CropUtils.tint = progress - 50;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // empty method
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        CropUtils.showProgress(activity);
        new TintTask(this).execute();
    }
}
