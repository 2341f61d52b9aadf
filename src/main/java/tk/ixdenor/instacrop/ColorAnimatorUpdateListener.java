/*
 * On each animation frame it clears any bitmap from the background view, paints the current ARGB
 * value as its color and stores it as selectedColor, so the next fade starts from there.
 */
package tk.ixdenor.instacrop;

import android.animation.ValueAnimator;

class ColorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorPickListener parent;

    ColorAnimatorUpdateListener(ColorPickListener p) {
        parent = p;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        parent.activity.backVView.setImageBitmap(null);
        parent.activity.backVView.setBackgroundColor((int) animation.getAnimatedValue());
        parent.activity.selectedColor = (int) animation.getAnimatedValue();
    }
}
