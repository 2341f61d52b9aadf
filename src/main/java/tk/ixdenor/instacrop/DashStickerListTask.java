/*
 * Lists the sticker files of one pack, from assets or from a folder in internal storage, and binds
 * them to the shared stickersGrid. onPreExecute shows the progress dialog. doInBackground returns
 * the file names and never returns null. populateStickers installs a StickerAdapter and a
 * StickerClickListener over the same array, then dismisses the dialog.
 */
package tk.ixdenor.instacrop;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

class DashStickerListTask extends AsyncTask<Void, Void, String[]> {
   final DashActivity activity;
   final String folder;
   final boolean fromAssets;

   DashStickerListTask(DashActivity activity, String folder,
      boolean fromAssets) {
      super();
      this.activity = activity;
      this.folder = folder;
      this.fromAssets = fromAssets;
   }

   protected void populateStickers(String[] res) {
      // An empty listing still installs an adapter, which leaves the grid empty.
      int len = res.length;

      for (int i = 0; i < len; i++) {
         Log.i("dash_activity", "res: " + res[i]);
      }

      Log.i("dash_activity", "res count: " + res.length);

      // The adapter and the click listener share the res array, so grid position n maps to res[n]
      // in both.
      StickerAdapter adapter = new StickerAdapter(activity, res, folder, fromAssets);

      DashActivity.stickersGrid.setAdapter(adapter);

      // The listener keeps this task for its folder, its fromAssets flag and its activity.
      DashActivity.stickersGrid
         .setOnItemClickListener(new StickerClickListener(this, res));

      activity.dismissProgressDialog();
   }

   @Override
   protected void onPreExecute() {
      activity.showProgressDialog();
   }

   /**
    * Returns an empty list when the asset listing throws IOException, or when File.list finds the
    * folder missing or not a directory.
    */
   protected String[] listStickers(Void... nothing) {
      String[] res = null;

      try {
         Log.i("dash_activity", "stickers: " + folder);
         if (fromAssets) {
            res = activity.getAssets().list("stickers/" + folder);
         } else {
            File stickersFolder = new File(activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder);
            Log.i("dash_activity", "stickers folder: " + stickersFolder);
            res = stickersFolder.list();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return res != null ? res : new String[0];
   }

   @Override
   protected String[] doInBackground(Void... nothing) {
      return listStickers(nothing);
   }

   @Override
   protected void onPostExecute(String[] res) {
      populateStickers(res);
   }
}
