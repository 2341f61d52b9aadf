/*
 * Loads the full image for a tapped background thumbnail and applies it to the dash activity's
 * backView. The source (assets or internal storage) and the folder come from the
 * BackgroundListTask held by the click listener, and the file name comes from the listener itself.
 * Loading runs in doInBackground. showBackground runs on the UI thread and dismisses the progress
 * dialog from onPreExecute on every path, including a null result.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;

class BackgroundLoadTask extends AsyncTask<Void,Void,Bitmap> {
   final BackgroundClickListener clickListener;

   BackgroundLoadTask(BackgroundClickListener clickListener) {
      super();
      this.clickListener = clickListener;
   }

   /**
    * Returns null if the loader yields nothing or a NullPointerException is caught; showBackground
    * then leaves backView unchanged.
    */
   protected Bitmap loadBackground(Void... path) {
      Bitmap decodedBitmap = null;

      try {
         if (clickListener.task.fromAssets) {
            decodedBitmap = ImageLoader.getInstance().loadImageSync("assets://backgrounds/" + clickListener.task.folder + "/" + clickListener.fileName);
         } else {
            decodedBitmap = ImageLoader.getInstance().loadImageSync("file:///" + clickListener.task.activity.appContext.getFilesDir().getAbsolutePath() + "/" + clickListener.task.folder + "/" + clickListener.fileName);
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      return decodedBitmap;
   }

   @SuppressWarnings("deprecation")
   protected void showBackground(Bitmap bitmap){
      // A file that does not decode leaves the background as it was.
      if (bitmap == null) {
         clickListener.task.activity.dismissProgressDialog();
         return;
      }
      // An image wider than 128 pixels fills backView directly; a 64-pixel-wide image takes the
      // tiling branch instead.
      if(bitmap.getWidth() > 128){
         clickListener.task.activity.backView.setImageBitmap(bitmap);
      } else {
         // small images are tiled as a repeating pattern where supported
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BitmapDrawable background = new BitmapDrawable(clickListener.task.activity.getResources(), bitmap);
            background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The image bitmap is cleared so that it does not cover the tiled background drawable
            // set on the next line.
            clickListener.task.activity.backView.setImageBitmap(null);
            clickListener.task.activity.backView.setBackground(background);
         } else {
            clickListener.task.activity.backView.setImageBitmap(bitmap);
         }
      }

      clickListener.task.activity.dismissProgressDialog();
   }

   @Override
   protected void onPreExecute() {
      clickListener.task.activity.showProgressDialog();
   }

   @Override
   protected Bitmap doInBackground(Void... path) {
      return loadBackground(path);
   }

   @Override
   protected void onPostExecute(Bitmap bitmap) {
      showBackground(bitmap);
   }
}
