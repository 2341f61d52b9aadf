package tk.ixdenor.instacrop;

import android.content.DialogInterface;

/**
 * Confirming exit loads the interstitial ad first, then finishes the activity.
 */
class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    final ScrapActivity activity;

    ExitDialogClickListener2(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.loadInterstitialAd();
        activity.finish();
    }
}
