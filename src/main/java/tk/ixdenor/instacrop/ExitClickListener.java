/*
 * Dialog button handler that runs the activity's initInterstitialAd before finishing it, ignoring
 * which button was pressed.
 */
package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
   final DashActivity activity;

   ExitClickListener(DashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      activity.initInterstitialAd();

      activity.finish();
   }
}
