/*
 * Animation listener that sets its view VISIBLE when the animation ends, the counterpart of the
 * listeners that hide a view or set it to GONE.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowOnAnimationEndListener extends AnimatorListenerAdapter {
   final View view;

   ShowOnAnimationEndListener(View view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      view.setVisibility(View.VISIBLE);
   }
}
