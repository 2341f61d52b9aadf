/*
 * Handles a tap on a sticker folder button. It moves the border highlight to the button and passes
 * the JSON "folder" value with false to loadStickers. A missing key is only logged, after the
 * highlight has already moved.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ScrapFolderClickListener implements View.OnClickListener {

    final ScrapActivity activity;
    final JSONObject folderJson;

    ScrapFolderClickListener(ScrapActivity activity, JSONObject folderJson) {
        this.activity = activity;
        this.folderJson = folderJson;
    }
    @Override
    public void onClick(View v) {
        try {
            activity.clearChildBackgrounds(ScrapActivity.stickersBtnsLayout);
            v.setBackgroundResource(R.drawable.buttons_border);
            activity.loadStickers(folderJson.getString("folder"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
