/*
 * Handles any dialog button, whatever index i it gets, by calling initFacebookInterstitial and
 * then finishing the PipActivity.
 */
package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class PipExitDialogListener implements DialogInterface.OnClickListener {
    final PipActivity activity;

    PipExitDialogListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.initFacebookInterstitial();
        activity.finish();
    }
}
