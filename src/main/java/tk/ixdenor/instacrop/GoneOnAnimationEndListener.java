/*
 * Animation listener that sets its view to GONE when the animation ends, which removes the view
 * from layout as well as hiding it.
 */
package tk.ixdenor.instacrop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GoneOnAnimationEndListener extends AnimatorListenerAdapter {
   final DashActivity activity;
   final View view;

   GoneOnAnimationEndListener(DashActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      view.setVisibility(View.GONE);
   }
}
