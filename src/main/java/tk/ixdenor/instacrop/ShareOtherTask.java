/*
 * Replaces the parent task's saveAndShare step: it saves the bitmap, then opens a system chooser
 * titled "Share to" so the user can pick the receiving app.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

/**
 * SaveAndShareImageTask for any app: the saved path is always toasted and createShareIntent gets
 * false.
 */
class ShareOtherTask extends SaveAndShareImageTask {

    ShareOtherTask(ScrapActivity activity) {
        super(activity);
    }

    @Override
    protected void saveAndShare(Bitmap result) {
        try {
            // The saveOnShare setting is passed on to saveBitmap, and a null path is treated as a
            // failed save.
            String path = CropUtils.saveBitmap(activity.getApplicationContext(), result, activity.photoQuality, activity.saveOnShare, activity.photoType);
            if (path == null) {
                Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.context, path, Toast.LENGTH_SHORT).show();
                Intent sharingIntent = CropUtils.createShareIntent("image/*", path, "#luxphotoinframe", false);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share to"));
            }
        } catch (NullPointerException e) {
            // A NullPointerException from saving or sharing shows the same toast as a null path.
            Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Progress is dismissed on every path: success, null path or exception.
        activity.dismissProgress();
    }
}
