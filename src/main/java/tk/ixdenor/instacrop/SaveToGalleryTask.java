package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Renders the given layout to a photoSize square and saves it under a timestamped name.
 */
class SaveToGalleryTask extends AsyncTask<RelativeLayout, Void, Bitmap> {

    final PipActivity activity;

    SaveToGalleryTask(PipActivity activity) {
        this.activity = activity;
    }

    /**
     * Text selection and sticker focus are cleared first, so their marks stay out of the image.
     */
    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
        activity.clearTextSelections();
        activity.unfocusStickers();
    }

    @Override
    protected Bitmap doInBackground(RelativeLayout... params) {
        Bitmap bmp = null;
        try {
            bmp = CropUtils.captureLayout(params[0]);
            bmp = Bitmap.createScaledBitmap(bmp, activity.photoSize, activity.photoSize, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        try {
            String file = CropUtils.saveTimestampedBitmap(activity.appContext, bmp, activity.photoQuality, activity.photoType);
            Toast.makeText(activity.appContext, file == null ? activity.getString(R.string.failed_to_save) : file, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        activity.hideProgressDialog();
    }
}
