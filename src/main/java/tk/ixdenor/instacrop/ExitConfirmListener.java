package tk.ixdenor.instacrop;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final CollageActivity activity;

    ExitConfirmListener(CollageActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button runs loadInterstitialAd before finish, since which is never checked.
        activity.loadInterstitialAd();
        activity.finish();
    }
}
