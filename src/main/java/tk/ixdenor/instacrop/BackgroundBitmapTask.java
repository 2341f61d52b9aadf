/*
 * Loads one background image off the UI thread and shows it behind the collage. The click listener
 * supplies the file name, and through its list task it also supplies the folder, the
 * assets-or-files choice and the activity. onPreExecute shows progress, doInBackground decodes the
 * image synchronously, and onPostExecute applies the result and hides progress.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;

class BackgroundBitmapTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Source of the file name and, through its task, of the folder, the source flag and the
     * activity whose views change.
     */
    final ScrapBackgroundClickListener clickListener;

    BackgroundBitmapTask(ScrapBackgroundClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onPreExecute() {
        clickListener.task.activity.showProgress();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadBitmap();
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected Bitmap loadBitmap(Void... params) {
        Bitmap b = null;
        try {
            if (clickListener.task.fromAssets) {
                b = ImageLoader.getInstance().loadImageSync("assets://backgrounds/" + clickListener.task.folder + "/" + clickListener.fileName);
            } else {
                b = ImageLoader.getInstance().loadImageSync("file:///" + clickListener.task.activity.context.getFilesDir().getAbsolutePath() + "/" + clickListener.task.folder + "/" + clickListener.fileName);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return b;
    }

    protected void showBitmap(Bitmap bitmap) {
        // A background that cannot be decoded is told and leaves the shown one as it is.
        if (bitmap == null) {
            new CantGetImageToast(clickListener.task.activity).run();
            clickListener.task.activity.dismissProgress();
            return;
        }
        // Images wider than 128 pixels fill the view as its image. Narrower ones become a
        // repeating background on API 16 and later, where setBackground exists.
        if (bitmap.getWidth() > 128) {
            clickListener.task.activity.backImage.setImageBitmap(bitmap);
        } else if (android.os.Build.VERSION.SDK_INT >= 16) {
            // small images are tiled over the background
            BitmapDrawable dr = new BitmapDrawable(clickListener.task.activity.getResources(), bitmap);
            dr.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // Clears the image so the tiled background underneath shows through.
            clickListener.task.activity.backImage.setImageBitmap(null);
            clickListener.task.activity.backImage.setBackground(dr);
        } else {
            clickListener.task.activity.backImage.setImageBitmap(bitmap);
        }
        clickListener.task.activity.dismissProgress();
    }
}
