/*
 * Adds the tapped sticker as a watermark, then clears the selection, hides the navigation and
 * resets the button colours. names is the same array given to the grid's adapter, so position
 * indexes it directly.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ScrapStickerItemClickListener implements AdapterView.OnItemClickListener {
    final ScrapStickerListTask task;
    final String[] names;

    ScrapStickerItemClickListener(ScrapStickerListTask task, String[] names) {
        this.task = task;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (task.fromAssets) {
            // Decodes synchronously on the UI thread, from assets "stickers/<folder>/" or from
            // "<filesDir>/<folder>/".
            task.activity.addWatermark(ImageLoader.getInstance().loadImageSync("assets://stickers/" + task.folder + "/" + names[position]));
        } else {
            task.activity.addWatermark(ImageLoader.getInstance().loadImageSync("file:///" + task.activity.context.getFilesDir().getAbsolutePath() + "/" + task.folder + "/" + names[position]));
        }
        task.activity.resetSelection();
        ScrapActivity.hideNavigation();
        ScrapActivity.resetButtonColors();
    }
}
