/*
 * Lists the sticker files for one folder in the background and shows them in the sticker grid. The
 * worker step reads names from assets "stickers/<folder>" or from the files dir. The UI step sets
 * a StickerAdapter on the grid and attaches a click listener holding the same names, so each
 * tapped position maps to its file.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class ScrapStickerListTask extends AsyncTask<Void, Void, String[]> {

    final ScrapActivity activity;
    final String folder;
    final boolean fromAssets;

    ScrapStickerListTask(ScrapActivity activity, String folder, boolean fromAssets) {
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
        return listStickers();
    }

    @Override
    protected void onPostExecute(String[] strings) {
        showStickers(strings);
    }

    protected void showStickers(String[] strings) {
        // Logs each name and then the total count.
        for (String image : strings) {
            Log.i(activity.logTag, "res: " + image);
        }
        Log.i(activity.logTag, "res count: " + strings.length);
        StickerAdapter adapter = new StickerAdapter(activity, strings, folder, fromAssets);
        // The adapter and the item listener are replaced on each run, so the previous folder's
        // stickers disappear.
        ScrapActivity.stickersGrid.setAdapter(adapter);
        ScrapActivity.stickersGrid.setOnItemClickListener(new ScrapStickerItemClickListener(this, strings));
        // Hides the progress shown in onPreExecute.
        activity.dismissProgress();
    }


    /**
     * Returns an empty list when the asset listing throws or the folder is missing on disk. On disk
     * the folder sits directly under files dir, without the "stickers/" prefix used for assets.
     */
    protected String[] listStickers(Void... params) {
        String[] photoNames = null;
        try {
            Log.i(activity.logTag, "stickers: " + folder);
            if (fromAssets) {
                photoNames = activity.getAssets().list("stickers/" + folder);
            } else {
                File f = new File(activity.context.getFilesDir().getAbsolutePath() + "/" + folder);
                Log.i(activity.logTag, "stickers folder: " + f);
                photoNames = f.list();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return photoNames != null ? photoNames : new String[0];
    }
}
