/*
 * Runs on each frame of the background colour fade. It removes the blurred bitmap from backView,
 * paints the interpolated colour, and stores that colour in bgColor. It also clears
 * ignoreNextChange, since the background is now a solid colour.
 */
package tk.ixdenor.instacrop;

import android.animation.ValueAnimator;

class PipColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final PipColorPickedListener parent;

    PipColorAnimationListener(PipColorPickedListener colorPickedListener) {
        parent = colorPickedListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        parent.activity.ignoreNextChange = false;
        parent.activity.backView.setImageBitmap(null);
        parent.activity.backView.setBackgroundColor((Integer)animator.getAnimatedValue());
        parent.activity.bgColor = (Integer)animator.getAnimatedValue();
    }
}
