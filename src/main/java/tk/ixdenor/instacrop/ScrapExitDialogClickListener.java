/*
 * Dialog button handler: it asks the activity to load its interstitial ad, then finishes the
 * activity.
 */
package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class ScrapExitDialogClickListener implements DialogInterface.OnClickListener {
    final ScrapActivity activity;

    ScrapExitDialogClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.loadInterstitialAd();
        activity.finish();
    }
}
