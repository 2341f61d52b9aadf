/*
 * Renders the collage layout into a square photoSize bitmap, saves it with CropUtils.saveBitmap
 * and opens a share chooser for it. It uses the same capture and reset order as the other export
 * tasks. It differs in showing the path only when saveOnShare is set and in passing true to
 * createShareIntent.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ShareSquareTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
    final CollageActivity activity;


    ShareSquareTask(CollageActivity a) {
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
            // A null path, or a NullPointerException anywhere in saving or sharing, gives the
            // failure toast and no chooser.
            String savedPhotoPath = CropUtils.saveBitmap(
                    activity.getApplicationContext(),
                    photoBitmap,
                    activity.photoQuality,
                    activity.saveOnShare,
                    activity.photoType);

            if (savedPhotoPath == null)
                Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            else {
                // The path toast appears only when the user asked for shared images to be saved.
                if (activity.saveOnShare)
                    Toast.makeText(activity.appContext, savedPhotoPath, Toast.LENGTH_SHORT).show();

                // The last argument is true here, while ShareImageTask passes false for the same
                // MIME type and caption tag.
                Intent shareIntent = CropUtils.createShareIntent("image/*", savedPhotoPath, "#squarenocrop", true);
                activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
            }
        } catch (NullPointerException e) {
            Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // Progress is hidden on success, on a null path and after an exception alike.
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
