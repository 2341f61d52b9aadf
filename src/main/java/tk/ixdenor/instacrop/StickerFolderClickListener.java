/*
 * Click handler for one sticker folder button. It clears every background in stickerButtonsLayout,
 * marks the clicked button with a border, and loads the stickers of the JSON "folder" from app
 * storage, not from assets.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class StickerFolderClickListener implements View.OnClickListener {
    final PipActivity activity;
    final JSONObject frame;

    StickerFolderClickListener(PipActivity activity1, JSONObject stickerObject) {
        activity = activity1;
        frame = stickerObject;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
            view.setBackgroundResource(R.drawable.buttons_border);
            // If the folder key is missing, the highlight has already moved but no stickers are
            // loaded.
            activity.loadStickers(frame.getString("folder"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
