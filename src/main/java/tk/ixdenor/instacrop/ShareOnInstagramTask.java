package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

/**
 * SaveToGalleryTask's render, then a share chooser for Instagram, or for any app when instagram is
 * false (Share other); the picture is saved as the saveOnShare setting says.
 */
class ShareOnInstagramTask extends SaveToGalleryTask {

    final boolean instagram;

    ShareOnInstagramTask(PipActivity activity) {
        this(activity, true);
    }

    ShareOnInstagramTask(PipActivity activity, boolean instagram) {
        super(activity);
        this.instagram = instagram;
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
