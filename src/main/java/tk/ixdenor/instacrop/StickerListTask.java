/*
 * Lists the sticker files of one folder in the background, from assets/stickers/<folder> or
 * <filesDir>/<folder>, then binds them to the sticker grid. The same array feeds both the
 * StickerAdapter and the StickerItemClickListener, so each grid position maps to a file name.
 * Progress shows before the listing and hides after binding.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class StickerListTask extends AsyncTask<Void, Void, String[]> {
    final CollageActivity activity;
    final String folder;
    final boolean fromAssets;

    StickerListTask(CollageActivity a, String f, boolean assets) {
        activity = a;
        folder = f;
        fromAssets = assets;
    }

    protected void showStickers(String[] res) {
        for (String k : res)
            Log.i(activity.collageTag, "res: " + k);

        Log.i(activity.collageTag, "res count: " + res.length);

        // listStickers never returns null, so an empty or failed listing gives an empty grid and
        // not an exception here.
        CollageActivity.stickersGrid.setAdapter(new StickerAdapter(activity, res, folder, fromAssets));
        CollageActivity.stickersGrid.setOnItemClickListener(new StickerItemClickListener(this, res));

        activity.hideProgress();
    }

    /**
     * Returns an empty list when the asset listing throws or the folder is not a directory.
     */
    protected String[] listStickers(Void... params) {
        String[] res = null;

        try {
            Log.i(activity.collageTag, "stickers: " + folder);

            if (fromAssets)
                res = activity.getAssets().list("stickers/" + folder);
            else {
                File backgroundsFolder = new File(activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder);

                Log.i(activity.collageTag, "stickers folder: " + backgroundsFolder);

                res = backgroundsFolder.list();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res != null ? res : new String[0];
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return listStickers(params);
    }

    @Override
    protected void onPostExecute(String[] res) {
        showStickers(res);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}
