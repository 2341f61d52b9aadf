package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Renders the layout to a photoSize square, saves it and opens a share chooser for Instagram, or
 * for any app when instagram is false (Share other).
 */
class ShareOnInstagramTask extends AsyncTask<RelativeLayout, Void, Bitmap> {

    final PipActivity activity;
    final boolean instagram;

    ShareOnInstagramTask(PipActivity activity) {
        this(activity, true);
    }

    ShareOnInstagramTask(PipActivity activity, boolean instagram) {
        this.activity = activity;
        this.instagram = instagram;
    }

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

    /**
     * The saved path is toasted when saveOnShare is set, and always for the other-apps share.
     */
    @Override
    protected void onPostExecute(Bitmap bmp) {
        try {
            String path = CropUtils.saveBitmap(activity.appContext, bmp, activity.photoQuality, activity.saveOnShare, activity.photoType);
            if (path == null) {
                Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            } else {
                if (activity.saveOnShare || !instagram) {
                    Toast.makeText(activity.appContext, path, Toast.LENGTH_SHORT).show();
                }
                Intent sharingIntent = CropUtils.createShareIntent("image/*", path, "#squarenocrop", instagram);
                activity.startActivity(Intent.createChooser(sharingIntent, "Share to"));
            }
        } catch (NullPointerException e) {
            Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        activity.hideProgressDialog();
    }
}
