/*
 * Adds the sticker at the tapped grid position, loading it synchronously from the same place the
 * list task read it. Afterwards it clears text selections, hides all navigation panels and resets
 * button backgrounds.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class StickerSelectListener implements AdapterView.OnItemClickListener {
    final StickerListLoadTask parent;
    final String[] stickers;

    StickerSelectListener(StickerListLoadTask stickerListLoadTask, String[] stickerList) {
        parent = stickerListLoadTask;
        stickers = stickerList;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        if (parent.fromAssets) {
            parent.activity.addSticker(ImageLoader.getInstance().loadImageSync("assets://stickers/"
                    + parent.folder + "/" + stickers[pos]));
        } else {
            parent.activity.addSticker(ImageLoader.getInstance().loadImageSync("file:///" +
                    parent.activity.appContext.getFilesDir().getAbsolutePath() + "/" + parent.folder + "/" + stickers[pos]));
        }

        parent.activity.clearTextSelections();
        PipActivity.hideAllNavs();
        parent.activity.resetButtonBackgrounds();
    }
}
