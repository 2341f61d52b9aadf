/*
 * Called on each frame of a background colour animation. It clears the background image, paints
 * the interpolated ARGB colour and stores it as selectedColor, so a later change starts from it.
 */
package tk.ixdenor.instacrop;

import android.animation.ValueAnimator;

class ScrapColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    
    final ScrapColorPickedListener listener;
    
    ScrapColorAnimationListener(ScrapColorPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        listener.activity.backImage.setImageBitmap(null);
        listener.activity.backImage.setBackgroundColor((Integer) animator.getAnimatedValue());
        listener.activity.selectedColor = (Integer) animator.getAnimatedValue();
    }
}
