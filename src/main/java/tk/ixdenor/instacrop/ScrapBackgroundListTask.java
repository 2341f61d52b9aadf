/*
 * Fills the backgrounds strip with thumbnails for one folder. The worker step lists file names
 * from assets "backgrounds/<folder>" or from "<filesDir>/<folder>". The UI step replaces the
 * strip's contents with one tappable image per file. BackgroundBitmapTask later reads folder and
 * fromAssets from this task, through the click listener, to load the full image.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.IOException;

class ScrapBackgroundListTask extends AsyncTask<Void, Void, String[]> {

    final ScrapActivity activity;
    final String folder;
    final boolean fromAssets;

    ScrapBackgroundListTask(ScrapActivity activity, String folder, boolean fromAssets) {
        this.activity = activity;
        this.folder = folder;
        this.fromAssets = fromAssets;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return listBackgrounds();
    }

    @Override
    protected void onPostExecute(String[] strings) {
        showBackgrounds(strings);
    }

    protected void showBackgrounds(String[] strings) {
        // Old thumbnails are removed first, so switching folders does not mix sets.
        ScrapActivity.backgroundsInLayout.removeAllViews();

        for (String image : strings) {
            Log.i(activity.logTag, "res: " + image);
        }
        Log.i(activity.logTag, "res count: " + strings.length);
        for (String image : strings) {
            // A file named after its folder is skipped, so "wood.jpg" in folder "wood" gets no
            // thumbnail.
            if (!image.equals(folder + ".jpg")) {
                ImageView iv = new ImageView(activity);
                iv.setLayoutParams(activity.buttonLayoutParams);
                iv.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
                iv.setBackgroundColor(Color.TRANSPARENT);
                // Asset images decode at full size, while files from disk decode with a 128 by 128
                // target size; both decode synchronously on the UI thread.
                if (fromAssets) {
                    iv.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://backgrounds/" + folder + "/" + image));
                } else {
                    iv.setImageBitmap(ImageLoader.getInstance().loadImageSync("file:///" + activity.context.getFilesDir().getAbsolutePath() + "/" + folder + "/" + image, new ImageSize(128, 128)));
                }
                iv.setOnClickListener(new ScrapBackgroundClickListener(this, image));
                ScrapActivity.backgroundsInLayout.addView(iv);
            }
        }
        // Hides the progress shown in onPreExecute.
        activity.dismissProgress();
    }

    /**
     * Returns an empty list when the asset listing throws. File.list() gives null when the folder
     * does not exist on disk, and that too becomes an empty list.
     */
    protected String[] listBackgrounds(Void... params) {
        String[] photoNames = null;
        try {
            Log.i(activity.logTag, "backgrounds: " + folder);
            if (fromAssets) {
                photoNames = activity.getAssets().list("backgrounds/" + folder);
            } else {
                File f = new File(activity.context.getFilesDir().getAbsolutePath() + "/" + folder);
                Log.i(activity.logTag, "backgrounds folder: " + f);
                photoNames = f.list();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photoNames != null ? photoNames : new String[0];
    }
}
