/*
 * Highlights the tapped folder tile and loads emojis from the folder named under the entry's
 * "folder" key, passing false.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

//Backgrounds list
class FolderClickListener implements View.OnClickListener {
    final DashActivity activity;
    final JSONObject entry;

    FolderClickListener(DashActivity activity_, JSONObject entry_) {
        activity = activity_;
        entry = entry_;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.clearChildBackgrounds(DashActivity.stickersButtonsLayout);
            v.setBackgroundResource(R.drawable.buttons_border);
            // If the key is missing, getString throws after the highlight has already moved, so
            // the tile looks selected but nothing loads.
            activity.loadEmojis(entry.getString("folder"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
