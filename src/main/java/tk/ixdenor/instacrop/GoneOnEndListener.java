/*
 * Sets its view to GONE when the animation it is attached to ends, so the view leaves the layout
 * only after the animation has played out.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GoneOnEndListener extends AnimatorListenerAdapter {
    final CollageActivity activity;
    final View view;

    GoneOnEndListener(CollageActivity a, View v) {
        activity = a;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
