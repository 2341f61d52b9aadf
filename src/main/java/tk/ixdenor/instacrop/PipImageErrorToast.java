/*
 * A Runnable that shows a long "can't get image" toast in the activity of the PipImageLoadTask it
 * belongs to.
 */
package tk.ixdenor.instacrop;

import android.widget.Toast;

class PipImageErrorToast implements Runnable {
    final PipImageLoadTask parent;

    PipImageErrorToast(PipImageLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
