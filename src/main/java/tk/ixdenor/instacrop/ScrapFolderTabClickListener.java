/*
 * Handles a tap on a background pack tab. It calls onReserved, highlights the tab and passes the
 * JSON "folder" value with false to loadImage. It then hides the pack nav and shows the nav
 * listing the pack's backgrounds.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ScrapFolderTabClickListener implements View.OnClickListener {

    final ScrapActivity activity;
    final JSONObject folderJson;

    ScrapFolderTabClickListener(ScrapActivity activity, JSONObject folderJson) {
        this.activity = activity;
        this.folderJson = folderJson;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onReserved();
            activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
            v.setBackgroundResource(R.drawable.buttons_border);
            // A missing "folder" key skips the nav switch, so the pack list stays visible.
            activity.loadImage(folderJson.getString("folder"), false);
            ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
            ScrapActivity.showView(ScrapActivity.backgroundsInNav);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
