package tk.ixdenor.instacrop;

import android.content.DialogInterface;

/**
 * Confirmed exit: sets up the interstitial, then finishes the activity.
 */
class ExitDialogConfirmListener2 implements DialogInterface.OnClickListener {
    final PipActivity activity;

    ExitDialogConfirmListener2(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.initFacebookInterstitial();
        activity.finish();
    }
}
