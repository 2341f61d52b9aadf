/*
 * Drives the background-color fade that ColorPickedListener starts in mode 1: each frame drops the
 * back view's bitmap, paints the interpolated color, stores it in selectedColor, and clears
 * imageModified.
 */
package tk.ixdenor.instacrop;

import android.animation.ValueAnimator;

class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorPickedListener parent;

    ColorAnimationListener(ColorPickedListener colorPickedListener) {
        parent = colorPickedListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        parent.activity.imageModified = false;
        parent.activity.backView.setImageBitmap(null);
        parent.activity.backView.setBackgroundColor((Integer) animator.getAnimatedValue());
        parent.activity.selectedColor = (Integer) animator.getAnimatedValue();
    }
}
