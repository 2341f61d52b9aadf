/*
 * Tracks the blur radius while the seek bar moves and blurs only when the finger lifts, so each
 * drag costs one blur pass.
 */
package tk.ixdenor.instacrop;

import android.widget.SeekBar;
import android.widget.Toast;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final PipActivity activity;

    ProgressSeekBarListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The radius never drops below 1; progress 0 becomes 1.
        if (progress <= 1) {
            progress = 1;
        }
        activity.blurRadius = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // Both blurs start from the unblurred effectBitmap1 and scaledBitmap, so a new radius
            // replaces the old blur instead of stacking on it.
            activity.effectBitmap2 = BitmapBlur.blur(activity.appContext, activity.effectBitmap1, activity.blurRadius);
            activity.blurBitmap = BitmapBlur.blur(activity.appContext, activity.scaledBitmap, activity.blurRadius);
            activity.backView.setImageBitmap(activity.effectBitmap2);
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(activity.appContext, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
        }
        // Set after every release, including when the blur failed.
        activity.ignoreNextChange = true;
    }
}
