package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;

class ApplyBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
    final ThumbnailClickListener clickListener;

    ApplyBackgroundTask(ThumbnailClickListener c) {
        clickListener = c;
    }

    protected Bitmap decodeBackground(Void... params) {
        Bitmap backgroundImage = null;

        try {
            // Pack images are read from assets/backgrounds/<folder>/ and downloaded ones from
            // <filesDir>/<folder>/. Any failure while building the path leaves the result null.
            if (clickListener.task.fromAssets)
                backgroundImage = ImageLoader.getInstance().loadImageSync("assets://backgrounds/" + clickListener.task.folder + "/" + clickListener.fileName);
            else
                backgroundImage = ImageLoader.getInstance().loadImageSync("file:///" + clickListener.task.activity.appContext.getFilesDir().getAbsolutePath() +
                        "/" + clickListener.task.folder + "/" + clickListener.fileName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return backgroundImage;
    }

    protected void showBackground(Bitmap backgroundImage) {
        // a file that does not decode leaves the background as it was
        if (backgroundImage == null) {
            clickListener.task.activity.hideProgress();
            return;
        }
        // small images are patterns and get tiled where the API allows it
        if (backgroundImage.getWidth() > 128)
            clickListener.task.activity.backVView.setImageBitmap(backgroundImage);
        else if (Build.VERSION.SDK_INT >= 16) {
            // A 64-pixel-wide image reaches this branch on API 16 or later and is repeated in both
            // directions. A 512-pixel-wide image is set directly above.
            BitmapDrawable tiledBitmap = new BitmapDrawable(clickListener.task.activity.getResources(), backgroundImage);
            tiledBitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // The source bitmap is cleared because an ImageView draws its image over its
            // background, which would hide the tiles.
            clickListener.task.activity.backVView.setImageBitmap(null);
            clickListener.task.activity.backVView.setBackground(tiledBitmap);
        } else
            clickListener.task.activity.backVView.setImageBitmap(backgroundImage);

        clickListener.task.activity.hideProgress();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap backgroundImage) {
        showBackground(backgroundImage);
    }

    @Override
    protected void onPreExecute() {
        clickListener.task.activity.showProgress();
    }
}
