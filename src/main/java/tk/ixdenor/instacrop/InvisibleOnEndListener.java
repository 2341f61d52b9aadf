/*
 * Sets its view to INVISIBLE when the animation ends, so the view stops drawing but, unlike GONE,
 * keeps its layout space.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class InvisibleOnEndListener extends AnimatorListenerAdapter {
    final View view;

    InvisibleOnEndListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
