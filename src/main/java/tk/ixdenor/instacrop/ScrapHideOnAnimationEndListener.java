/*
 * Sets the given view to INVISIBLE once an animation ends, hiding it while it keeps its space in
 * the layout.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ScrapHideOnAnimationEndListener extends AnimatorListenerAdapter {
    
    final View view;

    ScrapHideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
