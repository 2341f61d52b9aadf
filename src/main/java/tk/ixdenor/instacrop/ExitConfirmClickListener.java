/*
 * Confirms leaving the screen: it asks the activity to load its interstitial ad, then finishes the
 * activity.
 */
package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class ExitConfirmClickListener implements DialogInterface.OnClickListener {

    final ScrapActivity activity;

    ExitConfirmClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadInterstitialAd();
        activity.finish();
    }
}
