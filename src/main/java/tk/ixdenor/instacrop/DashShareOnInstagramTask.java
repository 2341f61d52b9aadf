/*
 * Renders the dash layout to a square bitmap and hands it to a share chooser. onPreExecute shows
 * the progress dialog and clears text and sticker highlights before the capture. doInBackground
 * captures the first layout passed in and scales it. shareBitmap saves the result through
 * CropUtils, toasts on failure, and otherwise opens the chooser. The progress dialog is dismissed
 * whether saving succeeds or not.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.RelativeLayout;
import android.widget.Toast;

class DashShareOnInstagramTask extends AsyncTask<RelativeLayout, Void, Bitmap> {
   final DashActivity activity;

   DashShareOnInstagramTask(DashActivity activity) {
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
         b = CropUtils.captureLayout(view[0]);
         // Width and height both become photoSize, so the output is always square; a photoSize of
         // 1080 gives a 1080 by 1080 image.
         b = Bitmap.createScaledBitmap(b, activity.photoSize, activity.photoSize, true);
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      return b;
   }

   protected void shareBitmap(Bitmap bitmap) {
      try {
         // saveOnShare is passed through to the save, and a null return is treated as a failed
         // save.
         String newUri = CropUtils.saveBitmap(activity.getApplicationContext(), bitmap, activity.photoQuality, activity.saveOnShare, activity.photoType);

         if (newUri == null) {
            Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
         } else {
            // The saved path is toasted only when saveOnShare is set.
            if (activity.saveOnShare) {
               Toast.makeText(activity.appContext, newUri, Toast.LENGTH_SHORT).show();
            }

            // The chooser receives the saved URI and the #squarenocrop text, with true as the
            // final argument.
            Intent shareIntent = CropUtils.createShareIntent("image/*", newUri, "#squarenocrop", true);

            activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
         }
      } catch (NullPointerException e) {
         Toast.makeText(activity.appContext, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
         e.printStackTrace();
      }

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
