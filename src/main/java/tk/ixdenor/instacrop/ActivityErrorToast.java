/*
 * A Runnable that shows a long toast saying the image could not be obtained. Being a Runnable, it
 * can be handed to runOnUiThread from a background thread.
 */
package tk.ixdenor.instacrop;

import android.widget.Toast;

class ActivityErrorToast implements Runnable {
    final PipActivity activity;

    ActivityErrorToast(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
