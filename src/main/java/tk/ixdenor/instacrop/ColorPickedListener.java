/*
 * Receives the color picker's result and routes it by mode to one target: an animated background
 * fade, the title's background or text color, or the image border. OK and cancel both call
 * onEmptyAction first, and OK then stores the picked color in selectedColor for every mode.
 */
package tk.ixdenor.instacrop;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final DashActivity activity;
    //mode: 1=backgroundColor, 2=titleBackgroundColor, 3=titleTextColor, 4=borderColor, 5=borderStroke
    final int mode;

    ColorPickedListener(DashActivity dashActivity, int i) {
        activity = dashActivity;
        mode = i;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        activity.onEmptyAction();
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        activity.onEmptyAction();

        // Masking with 0xFFFFFF drops the alpha, so 0xFF336699 logs as #336699.
        Log.i("color is: ", String.format("#%06X", 0xFFFFFF & color));
        if (mode == 1) {
            ValueAnimator anim = new ValueAnimator();
            // Fades from the current selectedColor to the pick over 600 ms; ArgbEvaluator
            // interpolates each channel instead of the raw int.
            anim.setIntValues(activity.selectedColor, color);
            anim.setEvaluator(new ArgbEvaluator());
            anim.addUpdateListener(new ColorAnimationListener(this));
            anim.setDuration(600);
            anim.start();
        } else if (mode == 2) {
            try {
                // titleText is static; a NullPointerException here is printed and the color is not
                // applied.
                DashActivity.titleText.setBackgroundColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 3) {
            try {
                DashActivity.titleText.setTextColor(color);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 4) {
            try {
                if (Build.VERSION.SDK_INT < 16) {
                    // Mode 4 draws a StrokeRectDrawable sized by defaultPadding, while mode 5
                    // below uses a 10-pixel GradientDrawable stroke.
                    activity.imageView.setBackgroundDrawable(new StrokeRectDrawable(color, activity.defaultPadding));
                } else {
                    activity.imageView.setBackground(new StrokeRectDrawable(color, activity.defaultPadding));
                }
                activity.borderColor = color;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (mode == 5) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(0); //transparent fill
            border.setStroke(10, color);
            activity.borderColor = color;

            if (Build.VERSION.SDK_INT < 16) {
                activity.imageView.setBackgroundDrawable(border);
            } else {
                activity.imageView.setBackground(border);
            }
        }
        activity.selectedColor = color;
    }
}
