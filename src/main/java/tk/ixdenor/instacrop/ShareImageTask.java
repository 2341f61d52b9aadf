/*
 * Renders the collage layout into a square photoSize bitmap, saves it with CropUtils.saveBitmap
 * and opens a share chooser for the saved file. UI state is reset in onPreExecute and the capture
 * runs in doInBackground. The save, toast and share happen in onPostExecute, which ends by hiding
 * progress.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ShareImageTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
    final CollageActivity activity;

    ShareImageTask(CollageActivity a) {
        activity = a;
    }

    protected Bitmap renderLayout(RelativeLayout... params) {
        Bitmap photoBitmap = null;

        try {
            photoBitmap = CropUtils.captureLayout(params[0]);
            photoBitmap = Bitmap.createScaledBitmap(photoBitmap, activity.photoSize, activity.photoSize, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return photoBitmap;
    }

    protected void saveAndShare(Bitmap photoBitmap) {
        try {
            // saveOnShare is passed on to saveBitmap. A null return counts as failure, and no
            // share intent is built.
            String savedPhotoPath = CropUtils.saveBitmap(
                    activity.getApplicationContext(),
                    photoBitmap,
                    activity.photoQuality,
                    activity.saveOnShare,
                    activity.photoType);

            if (savedPhotoPath == null)
                Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            else {
                // The saved path is toasted on every successful share, whatever the value of
                // saveOnShare.
                Toast.makeText(activity.appContext, savedPhotoPath, Toast.LENGTH_SHORT).show();

                // The last argument is false here, while ShareSquareTask passes true. The MIME
                // type and caption tag are the same.
                Intent shareIntent = CropUtils.createShareIntent("image/*", savedPhotoPath, "#squarenocrop", false);
                activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
            }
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
        saveAndShare(photoBitmap);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();

        activity.resetEditorState();
        activity.clearNavBackgrounds();
        activity.clearStickerFocus();
    }
}
