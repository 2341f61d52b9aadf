package tk.ixdenor.instacrop;

import android.widget.Toast;

/**
 * Posted to the UI thread when the image cannot be loaded, to show a long toast.
 */
class ImageErrorToast2 implements Runnable {
    final PipImageLoadTask parent;

    ImageErrorToast2(PipImageLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
