package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the background folder named by folderData's "folder" key and swaps the pack nav for the
 * items nav.
 */
class DashFolderTabClickListener implements View.OnClickListener {
    final DashActivity activity;
    final JSONObject folderData;
    DashFolderTabClickListener(DashActivity activity, JSONObject folderData) {
        this.activity = activity;
        this.folderData = folderData;
    }

    @Override
    public void onClick(View v) {
        try {
            //Tell our Dash Activity that we tapped somewhere so it knows to clear any edited text or stickers layouts
            activity.onEmptyAction();

            //Remove any previously selected backgrounds borders in the main interface
            activity.clearChildBackgrounds(DashActivity.packLayout);
            v.setBackgroundResource(R.drawable.buttons_border);

            //Lastly, load current folders' items in the main interface
            activity.loadStoreBackground(folderData.getString("folder"), false);
            DashActivity.hideView(DashActivity.packNavLayout);
            DashActivity.showView(DashActivity.inNavLayout);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
