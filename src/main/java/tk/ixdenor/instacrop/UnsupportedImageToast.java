package tk.ixdenor.instacrop;

import android.widget.Toast;

/**
 * Posted to the UI thread from the background blur, because toasts need the main thread.
 */
class UnsupportedImageToast implements Runnable {
  final BlurBackgroundTask task;

    UnsupportedImageToast(BlurBackgroundTask blurBackgroundTask) {
        task = blurBackgroundTask;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner.activity, R.string.image_not_support, Toast.LENGTH_LONG).show();
    }
}
