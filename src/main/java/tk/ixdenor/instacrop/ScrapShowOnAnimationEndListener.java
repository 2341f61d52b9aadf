/*
 * Holds one view and changes only its visibility, at the end of whichever animator it is attached
 * to, so the view keeps its earlier state while the animation plays.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the view VISIBLE only once the animation has finished.
 */
final class ScrapShowOnAnimationEndListener extends AnimatorListenerAdapter {

    final View view;

    ScrapShowOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This also runs when the animation is cancelled, because cancel still reports an end.
        view.setVisibility(View.VISIBLE);
    }
}
