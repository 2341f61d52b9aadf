/*
 * Renders the collage layout to a square bitmap and saves it under a timestamped name. It then
 * shows either the saved path or a failure toast. Selection and sticker focus are cleared before
 * capture so they do not appear in the image, and progress is hidden once saving ends.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ScrapSaveImageTask extends AsyncTask<RelativeLayout, Void, Bitmap> {

    final ScrapActivity activity;

    ScrapSaveImageTask(ScrapActivity activity) {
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
        saveBitmap(bmp);
    }

    protected Bitmap renderLayout(RelativeLayout... params) {
        Bitmap bmp = null;
        try {
            bmp = CropUtils.captureLayout(params[0]);
            // The capture is scaled to a photoSize square. A NullPointerException during capture
            // yields null, which is passed on to saveBitmap.
            bmp = Bitmap.createScaledBitmap(bmp, activity.photoSize, activity.photoSize, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    protected void saveBitmap(Bitmap bmp) {
        try {
            String file = CropUtils.saveTimestampedBitmap(activity.getApplicationContext(), bmp, activity.photoQuality, activity.photoType);
            // A null file name means saving failed; otherwise the returned name is shown to the
            // user.
            if (file == null) {
                Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), file, Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(activity.getApplicationContext(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        activity.dismissProgress();
    }
}
