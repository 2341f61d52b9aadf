/*
 * Renders the collage layout to a square bitmap, saves it and opens a share chooser. onPreExecute
 * shows progress and clears the selection and sticker focus before capture, so they do not appear
 * in the image. The worker step captures and scales the layout, and the UI step saves, shares and
 * hides progress.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

class SaveAndShareImageTask extends AsyncTask<RelativeLayout, Void, Bitmap> {

    final ScrapActivity activity;

    SaveAndShareImageTask(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
        activity.resetSelection();
        activity.clearStickerFocus();
    }

    @Override
    protected Bitmap doInBackground(RelativeLayout... params) {
        return renderLayout(params);
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        saveAndShare(bmp);
    }

    protected Bitmap renderLayout(RelativeLayout... params) {
        Bitmap bmp = null;
        try {
            bmp = CropUtils.captureLayout(params[0]);
            // Scales to photoSize by photoSize, so a non-square capture is stretched to a square.
            // A NullPointerException during capture makes the method return null.
            bmp = Bitmap.createScaledBitmap(bmp, activity.photoSize, activity.photoSize, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    protected void saveAndShare(Bitmap result) {
        try {
            String path = CropUtils.saveBitmap(activity.getApplicationContext(), result, activity.photoQuality, activity.saveOnShare, activity.photoType);
            // A null path from CropUtils.saveBitmap means saving failed, so only a failure toast
            // is shown.
            if (path == null) {
                Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            } else {

                // When saveOnShare is set, the saved path is shown before the chooser opens.
                if (activity.saveOnShare) {
                    Toast.makeText(activity.context, path, Toast.LENGTH_SHORT).show();
                }
                Intent sharingIntent = CropUtils.createShareIntent("image/*", path, "#luxphotoinframe", true);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share to"));
            }
        } catch (NullPointerException e) {
            Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Progress is hidden on every path, including failures.
        activity.dismissProgress();
    }
}
