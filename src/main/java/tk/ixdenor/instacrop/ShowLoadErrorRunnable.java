/*
 * Shows the long cant_get_image toast after a failed image load; FrameImageLoadTask posts it to
 * the UI thread.
 */
package tk.ixdenor.instacrop;

import android.widget.Toast;

class ShowLoadErrorRunnable implements Runnable {

    final FrameImageLoadTask task;

    ShowLoadErrorRunnable(FrameImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
