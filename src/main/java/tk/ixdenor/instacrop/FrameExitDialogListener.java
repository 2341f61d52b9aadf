package tk.ixdenor.instacrop;

import android.content.DialogInterface;

/**
 * Confirmed exit: sets up the interstitial, then finishes the activity.
 */
class FrameExitDialogListener implements DialogInterface.OnClickListener {
    final FrameActivity activity;

    FrameExitDialogListener(FrameActivity frameActivity) {
        activity = frameActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.initFacebookInterstitial();
        activity.finish();
    }
}
