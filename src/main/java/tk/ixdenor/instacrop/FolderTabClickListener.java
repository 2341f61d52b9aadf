/*
 * Opens a sticker pack tab: it resets through onEmptyAction, highlights the tab, loads the pack
 * background from its "folder" key, then swaps the pack navigation row for the in-pack row.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

//Sticker packs tab
class FolderTabClickListener implements View.OnClickListener {
    final DashActivity activity;
    final JSONObject entry;

    FolderTabClickListener(DashActivity activity_, JSONObject entry_) {
        activity = activity_;
        entry = entry_;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onEmptyAction();

            activity.clearChildBackgrounds(DashActivity.packLayout);
            v.setBackgroundResource(R.drawable.buttons_border);

            activity.loadStoreBackground(entry.getString("folder"), false);

            // These run only after getString succeeds; a missing key leaves both navigation rows
            // as they were.
            DashActivity.hideView(DashActivity.packNavLayout);
            DashActivity.showView(DashActivity.inNavLayout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
