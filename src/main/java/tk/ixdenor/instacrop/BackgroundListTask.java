/*
 * Lists the images of one background pack, taken either from the app's assets or from a folder in
 * internal storage, and fills the shared inLayout strip with one clickable thumbnail per image.
 * onPreExecute shows the progress dialog. doInBackground does the listing and never returns null.
 * populateBackgrounds then builds the views on the UI thread and dismisses the dialog. Each
 * thumbnail gets a BackgroundClickListener that keeps this task, so the later full-size load
 * reuses its folder and fromAssets values.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

class BackgroundListTask extends AsyncTask<Void,Void,String[]> {
   final DashActivity activity;
   final String folder;
   final boolean fromAssets;

   BackgroundListTask(DashActivity activity, String folder, boolean fromAssets) {
      super();
      this.activity = activity;
      this.folder = folder;
      this.fromAssets = fromAssets;
   }

   protected void populateBackgrounds(String[] res) {
      // Earlier thumbnails are removed first, so switching packs replaces the strip instead of
      // appending to it.
      DashActivity.inLayout.removeAllViews();

      int len = res.length;

      for(int i=0;i<len;i++) {
         Log.i("dash_activity", "res: "+res[i]);
      }

      Log.i("dash_activity", "res count: "+res.length);
      for (String pack_name : res) {
         // skip the pack's own cover image
         if (!pack_name.equals(folder + ".jpg")) {

            ImageView sourceImg = new ImageView(activity);
            sourceImg.setLayoutParams(activity.layoutParams);
            // Padding scales with screen density; at a density of 2, each side gets 10 pixels.
            sourceImg.setPadding(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            sourceImg.setBackgroundColor(Color.TRANSPARENT);

            Bitmap decodedBitmap;

            // Asset images load without a target size, while stored files are decoded toward 128
            // by 128 for the thumbnail.
            if (fromAssets) {
               decodedBitmap = ImageLoader.getInstance().loadImageSync("assets://backgrounds/" + folder + "/" + pack_name);
               sourceImg.setImageBitmap(decodedBitmap);
            } else {
               com.nostra13.universalimageloader.core.assist.ImageSize targetSize = new com.nostra13.universalimageloader.core.assist.ImageSize(128, 128);
               // The file URI is built from the internal files directory, then the folder, then
               // the entry name.
               decodedBitmap = ImageLoader.getInstance().loadImageSync("file:///" + activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder + "/" + pack_name, targetSize);
               sourceImg.setImageBitmap(decodedBitmap);
            }

            // The listener keeps this task and the entry name, which together give
            // BackgroundLoadTask the source, folder and file it needs.
            sourceImg.setOnClickListener(new BackgroundClickListener(this, pack_name));

            DashActivity.inLayout.addView(sourceImg);
         }
      }
      activity.dismissProgressDialog();
   }

   @Override
   protected void onPreExecute() {
      activity.showProgressDialog();
   }

   /**
    * Returns an empty list when the asset listing throws IOException, or when File.list finds no
    * such directory.
    */
   protected String[] listBackgrounds(Void... nothing) {
      String[] res = null;

      try {
         Log.i("dash_activity", "backgrounds: " + folder);
         if (fromAssets) {
            res = activity.getAssets().list("backgrounds/" + folder);
         } else {
            File backsFolder = new File(activity.appContext.getFilesDir().getAbsolutePath() + "/" + folder);
            Log.i("dash_activity", "backgrounds folder: " + backsFolder);
            res = backsFolder.list();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return res != null ? res : new String[0];
   }

   @Override
   protected String[] doInBackground(Void... nothing) {
      return listBackgrounds(nothing);
   }

   @Override
   protected void onPostExecute(String[] res) {
      populateBackgrounds(res);
   }
}
