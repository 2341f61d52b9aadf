/*
 * An animator listener that makes its view VISIBLE once the animation ends, after the adapter's
 * own handling. Android also calls onAnimationEnd after a cancel, so the view shows then too.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewOnAnimationEnd extends AnimatorListenerAdapter {

    final View view;

    ShowViewOnAnimationEnd(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
    }
}
