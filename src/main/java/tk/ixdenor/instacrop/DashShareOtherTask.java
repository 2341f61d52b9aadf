/*
 * Captures the dash layout, scales it to a photoSize square, saves it and opens a share chooser
 * for it. Before the capture, the task shows the progress dialog and clears text and sticker
 * highlights. Rendering runs off the UI thread, and saving and sharing happen in onPostExecute.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Works like DashShareOnInstagramTask, except the path is always toasted and createShareIntent
 * gets false.
 */
class DashShareOtherTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
   final DashActivity activity;

   DashShareOtherTask(DashActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   protected void onPreExecute() {
      activity.showProgressDialog();
      activity.resetTextBackgrounds();
      activity.clearStickerFocus();
   }

   protected Bitmap renderBitmap(RelativeLayout... view) {
      Bitmap b = null;

      try {
         // Only the first layout passed to execute is captured. A NullPointerException during
         // capture or scaling leaves b null for shareBitmap.
         b = CropUtils.captureLayout(view[0]);
         b = Bitmap.createScaledBitmap(b, activity.photoSize, activity.photoSize, true);
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      return b;
   }

   protected void shareBitmap(Bitmap bitmap) {
      try {
         String newUri = CropUtils.saveBitmap(activity.getApplicationContext(), bitmap, activity.photoQuality, activity.saveOnShare, activity.photoType);

         // A null path counts as a failed save, and no chooser opens.
         if (newUri == null) {
            Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(activity.appContext, newUri, Toast.LENGTH_SHORT).show();
            Intent shareIntent = CropUtils.createShareIntent("image/*", newUri, "#squarenocrop", false);
            activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
         }
      } catch (NullPointerException e) {
         Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }

      // The dialog is dismissed on every path, including the caught exception, so the dialog from
      // onPreExecute does not stay open.
      activity.dismissProgressDialog();
   }

   @Override
   protected Bitmap doInBackground(RelativeLayout... view) {
      return renderBitmap(view);
   }

   @Override
   protected void onPostExecute(Bitmap b) {
      shareBitmap(b);
   }
}
