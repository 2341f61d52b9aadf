/*
 * Listens to the contrast slider. Each move raises any progress below 20 to 20, converts it with
 * CropUtils.toFraction and divides by 10 into CropUtils.gamma, so progress 5 and 20 give the same
 * gamma. Releasing the thumb shows progress and starts a ContrastTask.
 */
package tk.ixdenor.instacrop;

import android.widget.SeekBar;

class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    final FilterActivity activity;

    ContrastSeekListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int start = 20;

        if (progress > start)
            start = progress;

        CropUtils.gamma = CropUtils.toFraction(start) / 10.0F;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // empty method
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        CropUtils.showProgress(activity);
        new ContrastTask(this).execute();
    }
}
