/*
 * Lists the sticker image names in one folder off the UI thread, either from assets under
 * stickers/ or from the app's files directory. It then shows them in the static stickersGrid
 * through a StickerAdapter. A StickerSelectListener shares the same name array, so grid position
 * pos maps to result[pos] in both.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class StickerListLoadTask extends AsyncTask<Void, Void, String[]> {
    final PipActivity activity;
    final String folder;
    final boolean fromAssets;

    StickerListLoadTask(PipActivity pipActivity, String path, boolean assets) {
        activity = pipActivity;
        folder = path;
        fromAssets = assets;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }

    @Override
    protected String[] doInBackground(Void... voids) {
        String[] list = null;
        try {
            Log.i("pip_activity", "stickers: " + folder);
            // Only the assets listing throws IOException. File.list returns null instead when the
            // folder is missing or unreadable.
            if (fromAssets) {
                list = activity.getAssets().list("stickers/" + folder);
            } else {
                File stickersFolder = new File(activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder);
                Log.i("pip_activity", "stickers folder: " + stickersFolder);
                list = stickersFolder.list();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A folder that cannot be listed shows as an empty grid.
        return list != null ? list : new String[0];
    }

    @Override
    protected void onPostExecute(String[] result) {
        for(String string: result)
            Log.i("pip_activity", "res: " + string);
        Log.i("pip_activity", "res count: " + result.length);
        StickerAdapter stickerAdapter = new StickerAdapter(activity, result, folder, fromAssets);
        PipActivity.stickersGrid.setAdapter(stickerAdapter);
        // The listener gets the same array and the same folder and source flag, so a tap resolves
        // to the same file the adapter shows.
        PipActivity.stickersGrid.setOnItemClickListener(new StickerSelectListener(this, result));
        activity.hideProgressDialog();
    }
}
