package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Captures the layout as a photoSize square; action 0 saves it under a timestamped name, 1 shares
 * it to Instagram and 2 to any app (both save it only with saveOnShare).
 */
class FrameSaveTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
    final FrameActivity activity;
    final int action;

    FrameSaveTask(FrameActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
        // Text borders and sticker focus are cleared so they stay out of the picture.
        activity.clearTabHighlights();
        activity.unfocusStickers();
    }

    @Override
    protected Bitmap doInBackground(RelativeLayout... view) {
        Bitmap b = null;
        try {
            b = CropUtils.captureLayout(view[0]);
            b = Bitmap.createScaledBitmap(b, activity.photoSize, activity.photoSize, true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        try {
            String path = action == 0 ? CropUtils.saveTimestampedBitmap(activity.appContext, bitmap, activity.photoQuality, activity.photoType)
                    : CropUtils.saveBitmap(activity.appContext, bitmap, activity.photoQuality, activity.saveOnShare, activity.photoType);
            if (path == null) {
                Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            } else {
                if (action == 0 || activity.saveOnShare) {
                    Toast.makeText(activity.appContext, path, Toast.LENGTH_SHORT).show();
                }
                if (action != 0) {
                    Intent shareIntent = CropUtils.createShareIntent("image/*", path, "#squarenocrop", action == 1);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
                }
            }
        } catch (NullPointerException e) {
            Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        activity.hideProgress();
    }
}
