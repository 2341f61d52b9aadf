/*
 * FilterImageLoadTask posts this through runOnUiThread, so the cannot-get-image toast is shown
 * from the UI thread.
 */
package tk.ixdenor.instacrop;

import android.widget.Toast;

class ShowErrorToast implements Runnable {

    final FilterImageLoadTask task;

    ShowErrorToast(FilterImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
    }
}
