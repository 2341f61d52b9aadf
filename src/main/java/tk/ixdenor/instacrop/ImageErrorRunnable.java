/*
 * When run, shows the cant_get_image string as a long toast, with the activity as context.
 */
package tk.ixdenor.instacrop;

import android.widget.Toast;

class ImageErrorRunnable implements Runnable {
    final DashActivity activity;

    ImageErrorRunnable(DashActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
