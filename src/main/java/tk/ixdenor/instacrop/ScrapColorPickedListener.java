/*
 * Receives the colour picker result, and mode picks the target: 1 animates the background, 2 sets
 * the label background and 3 sets the label text colour. Both cancel and OK call onReserved first.
 */
package tk.ixdenor.instacrop;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.util.Log;

import yuku.ambilwarna.AmbilWarnaDialog;

class ScrapColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final ScrapActivity activity;
    final int mode;

    ScrapColorPickedListener(ScrapActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        activity.onReserved();
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.onReserved();
        // Logs the colour as six hex digits, with the alpha byte masked off.
        Log.i("color is: ", String.format("#%06X", (0xFFFFFF & color)));

        if (mode == 1) {
            // Animates from the current selectedColor to the chosen colour over 600 ms, with
            // ArgbEvaluator blending each channel.
            ValueAnimator colorAnimation = new ValueAnimator();
            colorAnimation.setIntValues(activity.selectedColor, color);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.addUpdateListener(new ScrapColorAnimationListener(this));
            colorAnimation.setDuration(600);
            colorAnimation.start();
        } else if (mode == 2) {
            try {
                ScrapActivity.label.setBackgroundColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 3) {
            try {
                ScrapActivity.label.setTextColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Set at once in every mode, while the animation may still be running and writing
        // selectedColor each frame.
        activity.selectedColor = color;
    }
}
