/*
 * Sets its view to VISIBLE when the animation it listens to ends, so the view appears only after
 * the animation finishes.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class VisibleOnEndListener extends AnimatorListenerAdapter {
    final View view;

    VisibleOnEndListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
    }
}
