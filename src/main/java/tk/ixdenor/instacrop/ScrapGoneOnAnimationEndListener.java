/*
 * Sets the given view to GONE once an animation ends, so it is hidden and takes no space in the
 * layout.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ScrapGoneOnAnimationEndListener extends AnimatorListenerAdapter {

    final ScrapActivity activity;
    final View view;

    ScrapGoneOnAnimationEndListener(ScrapActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
