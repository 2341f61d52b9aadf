package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the sticker folder named by the "folder" key of folderData.
 */
class DashFolderClickListener implements View.OnClickListener {
    final DashActivity activity;
    final JSONObject folderData;
    DashFolderClickListener(DashActivity activity, JSONObject folderData) {
        this.activity = activity;
        this.folderData = folderData;
    }

    @Override
    public void onClick(View v) {
        try {
            //Remove any previously selected backgrounds borders in the main interface
            activity.clearChildBackgrounds(DashActivity.stickersButtonsLayout);
            // The border moves before the key is read, so a missing key leaves it moved with
            // nothing loaded.
            v.setBackgroundResource(R.drawable.buttons_border);
            //Lastly, load current folders' items in the main interface
            activity.loadEmojis(folderData.getString("folder"), false);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
