package tk.ixdenor.instacrop;

import android.widget.Toast;

/**
 * Shown through runOnUiThread when a shared item's type is not an image. It uses the same message
 * as ImageLoadErrorToast.
 */
class NonImageShareToast implements Runnable {
    final LoadImageTask task;

    NonImageShareToast(LoadImageTask loadImageTask) {
        task = loadImageTask;

    }

    @Override
    public void run() {
        Toast.makeText(task.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
