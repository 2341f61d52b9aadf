/*
 * Loads the tapped sticker synchronously on the UI thread and hands it to the activity. It then
 * clears text highlights, closes every nav panel and resets the nav button backgrounds.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class StickerClickListener implements android.widget.AdapterView.OnItemClickListener {
   final String stickers[];
   final DashStickerListTask task;

   StickerClickListener(DashStickerListTask task, String[] stickers) {
      this.task = task;
      this.stickers = stickers;
   }

   @SuppressWarnings("deprecation")
   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      Bitmap decodedBitmap;
      if (task.fromAssets) {
         // position indexes the same array that was given to the grid's adapter, so it names the
         // tapped file.
         decodedBitmap = ImageLoader.getInstance().loadImageSync("assets://stickers/" + task.folder + "/" + stickers[position]);
      } else {
         decodedBitmap = ImageLoader.getInstance().loadImageSync("file:///" + task.activity.appContext.getFilesDir().getAbsolutePath() + "/" + task.folder + "/" + stickers[position]);
      }

      // The bitmap is passed on without a null check.
      task.activity.setStickerImage(decodedBitmap);

      task.activity.resetTextBackgrounds();
      DashActivity.hideAllNavs();
      task.activity.resetNavButtonBackgrounds();
   }
}
