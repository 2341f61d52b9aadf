/*
 * Sticker tab built from a JSON entry. A click borders only this tab and loads stickers from its
 * "folder" key, passing false where the emoji tabs pass true.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FolderTabListener implements View.OnClickListener {
    final JSONObject json;
    final ScrapActivity activity;

    FolderTabListener(ScrapActivity scrapactivity, JSONObject jsonobject) {
        this.activity = scrapactivity;
        this.json = jsonobject;
    }

    public void onClick(View view) {
        try {
            this.activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
            view.setBackgroundResource(R.drawable.buttons_border);
            // A missing "folder" key throws here, leaving the new border over the previous
            // stickers.
            this.activity.loadStickers(this.json.getString("folder"), false);
        } catch(JSONException exception) {
            exception.printStackTrace();
        }
    }
}
