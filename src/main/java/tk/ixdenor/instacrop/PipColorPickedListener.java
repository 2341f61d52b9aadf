/*
 * Applies a colour picked in the AmbilWarna dialog to a target fixed by mode at construction. Mode
 * 1 fades the background from bgColor to the new colour through PipColorAnimationListener. Modes 2
 * and 3 colour the static labelText's background or text. Mode 5 draws a border around photoView.
 * Any other mode, and a cancelled dialog, changes nothing.
 */
package tk.ixdenor.instacrop;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;

class PipColorPickedListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
    final PipActivity activity;
    final int mode;

    PipColorPickedListener(PipActivity pipActivity, int type) {
        activity = pipActivity;
        mode = type;
    }

    @Override
    public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
        // The mask drops alpha, so 0xFF112233 logs as #112233.
        Log.i("color is: ", String.format("#%06X", (0xFFFFFF & color)));

        // 1: background, 2: text background, 3: text color, 5: photo border
        if (mode == 1) {
            ValueAnimator backAnim = new ValueAnimator();

            // ArgbEvaluator interpolates each channel separately, so the 600 ms fade passes
            // through blended colours rather than raw integer steps.
            backAnim.setIntValues(activity.bgColor, color);
            backAnim.setEvaluator(new ArgbEvaluator());
            backAnim.addUpdateListener(new PipColorAnimationListener(this));
            backAnim.setDuration(600);
            backAnim.start();
        } else if (mode == 2) {
            try {
                // A NullPointerException from the static labelText is printed and the colour is
                // dropped.
                PipActivity.labelText.setBackgroundColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 3) {
            try {
                PipActivity.labelText.setTextColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 5) {
            GradientDrawable gradientDrawable = new GradientDrawable();

            gradientDrawable.setColor(Color.TRANSPARENT);
            // The fill is transparent and the stroke is 10 px, so the photo stays visible inside
            // the border.
            gradientDrawable.setStroke(10, color);
            // setBackground exists only from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                activity.photoView.setBackgroundDrawable(gradientDrawable);
            } else {
                activity.photoView.setBackground(gradientDrawable);
            }
        }

        // bgColor takes the picked background colour, so the next background fade starts from it.
        if (mode == 1) activity.bgColor = color;
    }

    @Override
    public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
    }
}
