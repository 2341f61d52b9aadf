/*
 * Applies a named effect overlay to the dash image off the UI thread, then shows the filtered
 * result. The task reads the effect name from its LeakClickListener and reaches the activity
 * through that listener's parent. The background step loads the effect bitmap from assets, hands
 * it to the activity's gpuFilter, renders gpuFilter then toneCurveFilter through gpuPreview, and
 * stores the output in currentBitmap. onPreExecute shows the progress dialog, and onPostExecute
 * copies currentBitmap into imageView and dismisses the dialog.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

class ApplyLeakTask extends AsyncTask<Void, Void, Void> {
   final LeakClickListener owner;

   ApplyLeakTask(LeakClickListener owner) {
      super();
      this.owner = owner;
   }

   protected Void loadFilteredBackground(Void... path) {
      try {
         // Loads synchronously from the leaks/ asset folder, using leakName as the file name just
         // as it stands.
         Bitmap effectMap = ImageLoader.getInstance().loadImageSync("assets://leaks/" + owner.leakName);
         owner.parent.activity.gpuFilter.setBitmap(effectMap);
         // Order matters: gpuFilter, now holding the effect bitmap, runs before toneCurveFilter
         // inside the group.
         List filters = new LinkedList<>();
         filters.add(owner.parent.activity.gpuFilter);
         filters.add(owner.parent.activity.toneCurveFilter);
         owner.parent.activity.gpuPreview.setFilter(new jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup(filters));
         owner.parent.activity.gpuPreview.requestRender();
         // currentBitmap is the shared result that showFilteredBackground reads later; if a
         // NullPointerException stops the block before this line, it keeps its previous value.
         owner.parent.activity.currentBitmap = owner.parent.activity.gpuPreview.getBitmapWithFilterApplied();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      return null;
   }

   @SuppressWarnings("deprecation")
   protected void showFilteredBackground(Void bitmap) {
      owner.parent.activity.imageView.setImageBitmap(owner.parent.activity.currentBitmap);

      owner.parent.activity.dismissProgressDialog();
   }

   @Override
   protected void onPreExecute() {
      owner.parent.activity.showProgressDialog();
   }

   @Override
   protected Void doInBackground(Void... path) {
      return loadFilteredBackground(path);
   }

   @Override
   protected void onPostExecute(Void bitmap) {
      showFilteredBackground(bitmap);
   }
}
