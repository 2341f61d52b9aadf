/*
 * Opens StoreActivity for backgrounds with a slide transition; the result returns to the
 * activity's onActivityResult under request code 137.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class StoreOpenClickListener implements View.OnClickListener {

   final DashActivity activity;

   StoreOpenClickListener(DashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(activity, StoreActivity.class);
      intent.putExtra("store_type", "backgrounds");
      activity.startActivityForResult(intent, 137);
      activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
   }
}
