/*
 * Adds a tapped sticker to the collage. The grid position indexes the same file-name array the
 * adapter was built from. The image is loaded synchronously from assets/stickers/<folder> or
 * <filesDir>/<folder>, after which editor state is reset, all nav panels are hidden and button
 * colors are reset.
 */
package tk.ixdenor.instacrop;

import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final StickerListTask task;
    final String[] names;

    StickerItemClickListener(StickerListTask t, String[] folderFiles) {
        task = t;
        names = folderFiles;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The image is decoded on the UI thread inside the click handler.
        if (task.fromAssets)
            task.activity.addSticker(ImageLoader.getInstance().loadImageSync("assets://stickers/" + task.folder + "/" + names[position]));
        else
            task.activity.addSticker(ImageLoader.getInstance().loadImageSync("file:///" + task.activity.appContext.getFilesDir().getAbsolutePath() +
                    "/" + task.folder + "/" + names[position]));

        task.activity.resetEditorState();
        CollageActivity.hideAllNavs();
        CollageActivity.resetButtonColors();
    }
}
