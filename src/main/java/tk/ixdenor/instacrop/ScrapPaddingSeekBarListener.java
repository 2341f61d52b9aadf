/*
 * Applies the seek bar's progress as equal padding in pixels on all four sides of each layout in
 * paddedLayouts, keeping the value in the static ScrapActivity.padding. Touch start and stop do
 * nothing.
 */
package tk.ixdenor.instacrop;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

class ScrapPaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ScrapActivity activity;

    ScrapPaddingSeekBarListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean b) {
        // Progress 12, for example, pads each layout by 12 pixels per side.
        ScrapActivity.padding = i;
        for(int j = 0; j < this.activity.paddedLayouts.size(); j++)
            ((RelativeLayout)this.activity.paddedLayouts.get(j)).setPadding(ScrapActivity.padding, ScrapActivity.padding, ScrapActivity.padding, ScrapActivity.padding);

    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
