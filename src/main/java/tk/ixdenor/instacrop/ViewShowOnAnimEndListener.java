/*
 * Makes the given view VISIBLE when the animation it listens to ends. This also happens when the
 * animation is cancelled, since cancel is followed by an end callback.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ViewShowOnAnimEndListener extends AnimatorListenerAdapter {
    final View view;

    ViewShowOnAnimEndListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
    }
}
