/*
 * Applies the seek bar value as equal padding on every collage cell in navViews as the thumb
 * moves, and stores it in paddingValue. For example, progress 12 gives each cell 12 pixels of
 * padding on all four sides. The touch start and stop events are ignored.
 */
package tk.ixdenor.instacrop;

import android.widget.SeekBar;

class PaddingSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    private final CollageActivity activity;

    PaddingSeekBarListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CollageActivity.paddingValue = progress;

        for (int i = 0; i < activity.navViews.size(); i++) {
            activity.navViews.get(i).setPadding(CollageActivity.paddingValue, CollageActivity.paddingValue, CollageActivity.paddingValue, CollageActivity.paddingValue);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
