package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Adds the tapped sticker and closes the sticker panel.
 */
class FrameStickerSelectListener implements AdapterView.OnItemClickListener {
    final FrameStickerListTask parent;
    final String[] stickers;

    FrameStickerSelectListener(FrameStickerListTask stickerListTask, String[] stickerList) {
        parent = stickerListTask;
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
        parent.activity.clearTabHighlights();
        FrameActivity.hideNavs();
        parent.activity.resetButtonBackgrounds();
    }
}
