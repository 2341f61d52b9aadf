/*
 * Receives the result of the AmbilWarna color dialog and applies the color to a target chosen by
 * mode. Mode 1 fades the background view from selectedColor, 2 colors the status label's
 * background and 3 its text. Any other mode only records the color.
 */
package tk.ixdenor.instacrop;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.util.Log;

class ColorPickListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
    final CollageActivity activity;
    final int mode;

    ColorPickListener(CollageActivity a, int m) {
        activity = a;
        mode = m;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
        activity.onEmptyHook();
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        activity.onEmptyHook();

        // The mask drops the alpha byte, so opaque red 0xFFFF0000 is logged as #FF0000.
        Log.i("color is: ", String.format("#%06X", (0xFFFFFF & color)));

        if (mode == 1) {
            ValueAnimator colorAnimator = new ValueAnimator();
            colorAnimator.setIntValues(activity.selectedColor, color);
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.addUpdateListener(new ColorAnimatorUpdateListener(this));
            colorAnimator.setDuration(600);
            colorAnimator.start();
        } else if (mode == 2) {
            try {
                CollageActivity.statusLabel.setBackgroundColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 3) {
            try {
                CollageActivity.statusLabel.setTextColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // The animator already read the old selectedColor as its start value. Its frames keep
        // rewriting this field until they reach this same final color.
        activity.selectedColor = color;
    }
}
