/*
 * Animation listener that makes its view INVISIBLE when the animation ends, so the view is hidden
 * but still keeps its layout space.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
   final View view;

   HideOnAnimationEndListener(View view) {
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      view.setVisibility(View.INVISIBLE);
   }
}
