/*
 * Handles a tap on a sticker-folder button: clears the highlight on all sticker buttons, borders
 * the tapped one and loads stickers from the folder named in its settings object.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class PipFolderClickListener implements View.OnClickListener {

    final PipActivity activity;
    final JSONObject settings;

    PipFolderClickListener(PipActivity activity, JSONObject settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.clearChildBackgrounds(PipActivity.stickerButtonsLayout);
            v.setBackgroundResource(R.drawable.buttons_border);
            // getString throws JSONException when "folder" is missing; the highlight is already
            // changed by then and the catch only logs it.
            activity.loadStickers(settings.getString("folder"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
