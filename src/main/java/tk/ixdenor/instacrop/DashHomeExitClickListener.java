/*
 * Dialog button handler that calls the activity's initInterstitialAd and then finishes the
 * activity, whatever button index it receives.
 */
package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class DashHomeExitClickListener implements DialogInterface.OnClickListener {

   final DashActivity activity;

   DashHomeExitClickListener(DashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int witch) {
      activity.initInterstitialAd();
      activity.finish();
   }
}
