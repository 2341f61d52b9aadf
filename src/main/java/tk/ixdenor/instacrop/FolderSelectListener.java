/*
 * Opens a background pack named by its JSON entry's "folder" key. It highlights the clicked pack
 * and swaps the pack list nav for the pack contents nav.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FolderSelectListener implements View.OnClickListener {
    final JSONObject json;
    final ScrapActivity activity;

    FolderSelectListener(ScrapActivity scrapactivity, JSONObject jsonobject) {
        this.activity = scrapactivity;
        this.json = jsonobject;
    }

    public void onClick(View view) {
        try {
            this.activity.onReserved();
            this.activity.clearChildBackgrounds(ScrapActivity.backgroundsPackLayout);
            view.setBackgroundResource(R.drawable.buttons_border);
            // Without a "folder" string, getString throws here after the highlight has moved, so
            // nothing loads and the navs stay as they were.
            this.activity.loadImage(this.json.getString("folder"), false);
            ScrapActivity.hideView(ScrapActivity.backgroundsPackNav);
            ScrapActivity.showView(ScrapActivity.backgroundsInNav);
        } catch(JSONException exception) {
            exception.printStackTrace();
        }
    }
}
