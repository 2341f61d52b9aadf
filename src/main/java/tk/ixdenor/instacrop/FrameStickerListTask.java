package tk.ixdenor.instacrop;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

/**
 * Lists sticker files from assets/stickers/<folder> or from <filesDir>/<folder> and fills
 * stickersGrid.
 */
class FrameStickerListTask extends AsyncTask<Void, Void, String[]> {
    final FrameActivity activity;
    final String folder;
    final boolean fromAssets;

    FrameStickerListTask(FrameActivity frameActivity, String path, boolean assets) {
        activity = frameActivity;
        folder = path;
        fromAssets = assets;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected String[] doInBackground(Void... voids) {
        String[] list = null;
        try {
            if (fromAssets) {
                list = activity.getAssets().list("stickers/" + folder);
            } else {
                list = new File(activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder).list();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A folder that cannot be listed shows as an empty grid.
        return list != null ? list : new String[0];
    }

    @Override
    protected void onPostExecute(String[] result) {
        FrameActivity.stickersGrid.setAdapter(new StickerAdapter(activity, result, folder, fromAssets));
        FrameActivity.stickersGrid.setOnItemClickListener(new FrameStickerSelectListener(this, result));
        activity.hideProgress();
    }
}
