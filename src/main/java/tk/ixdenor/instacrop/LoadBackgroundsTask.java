/*
 * Fills the background thumbnail row for one pack. doInBackground lists the pack's files from
 * assets/backgrounds/<folder> or <filesDir>/<folder>, and onPostExecute rebuilds the row with one
 * tappable ImageView per file. Each thumbnail's ThumbnailClickListener holds this task, so later
 * taps read folder and fromAssets from it. Progress shows before the listing and hides once the
 * row is built.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

class LoadBackgroundsTask extends AsyncTask<Void, Void, String[]> {
    final CollageActivity activity;
    final String folder;
    final boolean fromAssets;

    LoadBackgroundsTask(CollageActivity a, String f, boolean assets) {
        activity = a;
        folder = f;
        fromAssets = assets;
    }

    protected void showThumbnails(String[] res) {
        // The previous pack's thumbnails are removed first, so the new ones replace them rather
        // than being appended.
        CollageActivity.backgroundsInLayout.removeAllViews();

        for (String k : res)
            Log.i(activity.collageTag, "res: " + k);

        Log.i(activity.collageTag, "res count: " + res.length);

        for (String i : res) {
            // the pack's cover image is not offered as a background
            if (!i.equals(folder + ".jpg")) {
                // For folder "dots", the file "dots.jpg" is skipped, while any other name such as
                // "dots1.png" gets a thumbnail.
                ImageView imageView= new ImageView(activity);
                imageView.setLayoutParams(activity.emojiLayoutParams);
                // Padding is 5 times the activity's density factor on every side.
                imageView.setPadding(activity.density * 5, activity.density * 5, activity.density * 5, activity.density * 5);
                imageView.setBackgroundColor(Color.TRANSPARENT);

                // Downloaded images are decoded at a 128x128 target size, while asset images load
                // at the loader's default size.
                if (fromAssets)
                    imageView.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://backgrounds/" + folder + "/" + i));
                else
                    imageView.setImageBitmap(ImageLoader.getInstance().loadImageSync("file:///" + activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder + "/" + i, new com.nostra13.universalimageloader.core.assist.ImageSize(128, 128)));

                imageView.setOnClickListener(new ThumbnailClickListener(this, i));

                CollageActivity.backgroundsInLayout.addView(imageView);
            }
        }

        activity.hideProgress();
    }

    /**
     * Returns an empty list when the asset listing throws or when the folder is not a directory.
     */
    protected String[] listFiles(Void... params) {
        String[] res = null;

        try {
            Log.i(activity.collageTag, "backgrounds: " + folder);

            if (fromAssets)
                res = activity.getAssets().list("backgrounds/" + folder);
            else {
                File backgroundsFolder = new File(activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder);

                Log.i(activity.collageTag, "backgrounds folder: " + backgroundsFolder);

                res = backgroundsFolder.list();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res != null ? res : new String[0];
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return listFiles(params);
    }

    @Override
    protected void onPostExecute(String[] res) {
        showThumbnails(res);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}
