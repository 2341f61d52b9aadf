package tk.ixdenor.instacrop;

import android.widget.Toast;

/**
 * Shown through runOnUiThread when a shared image arrives without a stream uri.
 */
class ImageLoadErrorToast implements Runnable {
    final LoadImageTask task;

    ImageLoadErrorToast(LoadImageTask loadImageTask) {
        task = loadImageTask;

    }

    @Override
    public void run() {
        Toast.makeText(task.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
