/*
 * Renders the collage layout to a square bitmap and saves it under a timestamped name.
 * onPreExecute shows progress and resets editor state, nav highlights and sticker focus.
 * doInBackground captures the passed layout and scales it to photoSize on both sides.
 * onPostExecute saves it with the activity's quality and type, toasts the path or a failure
 * message, and hides progress.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

class SaveBitmapTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
    final CollageActivity activity;

    SaveBitmapTask(CollageActivity a) {
        activity = a;
    }

    protected Bitmap renderLayout(RelativeLayout... params) {
        Bitmap photoBitmap = null;

        try {
            photoBitmap = CropUtils.captureLayout(params[0]);
            // Both sides are set to photoSize, so the result is square whatever the capture's
            // shape. For example, a 1080x1080 capture with photoSize 640 becomes 640x640.
            photoBitmap = Bitmap.createScaledBitmap(photoBitmap, activity.photoSize, activity.photoSize, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return photoBitmap;
    }

    protected void saveBitmap(Bitmap photoBitmap) {
        try {
            String savedPhotoPath = CropUtils.saveTimestampedBitmap(
                    activity.getApplicationContext(),
                    photoBitmap,
                    activity.photoQuality,
                    activity.photoType);

            // A null path from saveTimestampedBitmap shows the same failure message as an
            // exception during the save.
            if (savedPhotoPath == null)
                Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.getApplicationContext(), savedPhotoPath, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        activity.hideProgress();
    }

    @Override
    protected Bitmap doInBackground(RelativeLayout... params) {
        return renderLayout(params);
    }

    @Override
    protected void onPostExecute(Bitmap photoBitmap) {
        saveBitmap(photoBitmap);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();

        // These resets run on the UI thread before doInBackground captures the layout.
        activity.resetEditorState();
        activity.clearNavBackgrounds();
        activity.clearStickerFocus();
    }
}
