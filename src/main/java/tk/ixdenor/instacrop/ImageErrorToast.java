package tk.ixdenor.instacrop;

import android.widget.Toast;

/**
 * Runnable so it can be run on the UI thread; Toast needs a thread with a Looper.
 */
class ImageErrorToast implements Runnable {
    final LoadImageTask parent;

    ImageErrorToast(LoadImageTask loadImageTask) {
        parent = loadImageTask;
    }

    //Utility method that shows the toast with a user friendly message
    @Override
    public void run() {
        Toast.makeText(parent.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
