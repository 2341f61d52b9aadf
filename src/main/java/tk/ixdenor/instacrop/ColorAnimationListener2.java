package tk.ixdenor.instacrop;

import android.animation.ValueAnimator;

/**
 * On each fade step, drops the blurred image so the animated colour shows.
 */
class ColorAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {
    final ColorPickedListener2 parent;

    ColorAnimationListener2(ColorPickedListener2 colorPickedListener) {
        parent = colorPickedListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Cleared because backView no longer shows the blur.
        parent.activity.ignoreNextChange = false;
        parent.activity.backView.setImageBitmap(null);
        parent.activity.backView.setBackgroundColor((Integer)animator.getAnimatedValue());
        // bgColor tracks the shown colour, so an interrupted fade is picked up from where it
        // stopped.
        parent.activity.bgColor = (Integer)animator.getAnimatedValue();
    }
}
