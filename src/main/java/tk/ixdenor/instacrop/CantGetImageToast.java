/*
 * Runnable that shows a long cant_get_image toast on the given activity.
 */
package tk.ixdenor.instacrop;

import android.widget.Toast;

class CantGetImageToast implements Runnable {

    final ScrapActivity activity;

    CantGetImageToast(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
