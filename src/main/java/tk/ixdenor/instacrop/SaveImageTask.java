/*
 * Captures the dash layout as a photoSize square bitmap and saves it under a timestamped name,
 * then toasts the saved path or a failure message. Text and sticker highlights are cleared before
 * the capture, and the progress dialog stays up from onPreExecute until saveBitmap finishes.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

class SaveImageTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
   final DashActivity activity;

   SaveImageTask(DashActivity activity) {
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
         // Only the first layout passed to execute is captured; a caught NullPointerException
         // leaves b null for saveBitmap.
         b = CropUtils.captureLayout(view[0]);
         b = Bitmap.createScaledBitmap(b, activity.photoSize, activity.photoSize, true);
      } catch (NullPointerException e) {
         Log.e("dash_activity", e.getMessage());
      }

      return b;
   }

   protected void saveBitmap(Bitmap bitmap) {
      try {
         String pathImage = CropUtils.saveTimestampedBitmap(activity.getApplicationContext(), bitmap, activity.photoQuality, activity.photoType);

         // A null path from saveTimestampedBitmap is reported as a failed save.
         if (pathImage == null) {
            Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(activity.appContext, pathImage, Toast.LENGTH_SHORT).show();
         }
      } catch (NullPointerException e) {
         Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }

      // The dialog is dismissed on every path, including the caught exception.
      activity.dismissProgressDialog();
   }

   @Override
   protected Bitmap doInBackground(RelativeLayout... view) {
      return renderBitmap(view);
   }

   @Override
   protected void onPostExecute(Bitmap b) {
      saveBitmap(b);
   }
}
