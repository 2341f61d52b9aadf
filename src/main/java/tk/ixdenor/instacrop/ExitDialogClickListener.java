/*
 * Handles any dialog button, whatever index i it gets, by calling the activity's
 * initFacebookInterstitial and then finishing the PipActivity.
 */
package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final PipActivity activity;

    ExitDialogClickListener(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.initFacebookInterstitial();
        activity.finish();
    }
}
