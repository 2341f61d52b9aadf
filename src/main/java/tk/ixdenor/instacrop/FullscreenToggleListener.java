/*
 * Toggles the working image between a filled view and a fitted view, using filterMode as the
 * state: a value of 1 switches to filled and sets 2, and any other value switches to fitted and
 * sets 1. Each tap first opens the image configuration nav, then resets rotation and recentres the
 * pivot before scaling and placing imageView. A NullPointerException anywhere is caught and
 * printed, which can leave the view only partly updated.
 */
package tk.ixdenor.instacrop;

import android.util.Log;
import android.view.View;

class FullscreenToggleListener implements View.OnClickListener {
   final DashActivity activity;

   FullscreenToggleListener(DashActivity activity) {
      this.activity = activity;
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onClick(View v) {
      activity.onEmptyAction();
      try {
         DashActivity.hideAllNavs();
         activity.resetNavButtonBackgrounds();
         activity.setBackgroundColorRes(activity.imageConfigBtn, R.color.pressed_color);
         DashActivity.showView(DashActivity.imageConfigNavLayout);

         activity.imageView.setRotation(0);
         // The pivot is the bitmap's centre in integer pixels, so scaling and rotation act around
         // that point.
         activity.imageView.setPivotX(activity.workBitmap.getWidth()/2);
         activity.imageView.setPivotY(activity.workBitmap.getHeight()/2);
         if (activity.filterMode == 1) {
            // The shorter side is scaled up to screenWidth. For a 2000 by 1000 bitmap on a 1080
            // screen, d is 1080 / 1000 = 1.08 and Y is 540 - 500 = 40.
            if (activity.workBitmap.getWidth() > activity.workBitmap.getHeight()) {
               activity.imageView.setX(0);
               activity.imageView.setY(activity.screenWidth / 2 - activity.workBitmap.getHeight() / 2);
               float d = (float) activity.screenWidth / (float) activity.workBitmap.getHeight();
               activity.imageView.setScaleX(d);
               activity.imageView.setScaleY(d);
               Log.i("dash_activity", "screen_width: " + activity.screenWidth);
               Log.i("dash_activity", "height: " + activity.workBitmap.getHeight());
               Log.i("dash_activity", "width: " + activity.workBitmap.getWidth());
               Log.i("dash_activity", "d: " + d);
            } else {
               // Bitmaps taller than wide, or square ones, are scaled by width instead; a bitmap
               // 1000 pixels wide on a 1080 screen also gives d = 1.08.
               activity.imageView.setY(0);
               activity.imageView.setX(activity.screenWidth / 2 - activity.workBitmap.getWidth() / 2);
               float d = (float) activity.screenWidth / (float) activity.workBitmap.getWidth();
               activity.imageView.setScaleX(d);
               activity.imageView.setScaleY(d);
               Log.i("dash_activity", "screen_width: " + activity.screenWidth);
               Log.i("dash_activity", "height: " + activity.workBitmap.getHeight());
               Log.i("dash_activity", "width: " + activity.workBitmap.getWidth());
               Log.i("dash_activity", "d: " + d);
            }

            activity.imageScreenBtn.setImageResource(R.drawable.ic_inscreen);
            // imageRotation is reset to match the zero rotation set on the view above.
            activity.imageRotation = 0;
            activity.filterMode = 2;
         } else {
            // Fitted mode drops the scale back to 1. It centres the bitmap horizontally when it is
            // taller than wide and vertically otherwise, using rootLayout's size instead of
            // screenWidth.
            activity.imageView.setScaleX(1);
            activity.imageView.setScaleY(1);
            activity.imageView.setRotation(0);
            if (activity.workBitmap.getWidth() < activity.workBitmap.getHeight()) {
               activity.imageView.setX((activity.rootLayout.getWidth() / 2) - (activity.workBitmap.getWidth() / 2));
               activity.imageView.setY(0);
            } else {
               activity.imageView.setY((activity.rootLayout.getHeight() / 2) - (activity.workBitmap.getHeight() / 2));
               activity.imageView.setX(0);
            }
            activity.imageRotation = 0;
            activity.imageScreenBtn.setImageResource(R.drawable.ic_fullscreen);
            activity.filterMode = 1;
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }
}
