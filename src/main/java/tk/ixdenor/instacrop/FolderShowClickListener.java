/*
 * Opens a downloaded background pack named by the "folder" key of its JSON info. It loads the
 * thumbnails from app storage instead of assets, borders the tapped button and switches from pack
 * navigation to thumbnail navigation.
 */
package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FolderShowClickListener implements View.OnClickListener {
    final CollageActivity activity;
    final JSONObject folderInfo;

    FolderShowClickListener(CollageActivity a, JSONObject f) {
        activity = a;
        folderInfo = f;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onEmptyHook();
            activity.clearChildBackgrounds(CollageActivity.backgroundsPackLayout);
            v.setBackgroundResource(R.drawable.buttons_border);

            // If "folder" is missing, getString throws after the border is set but before the load
            // and the navigation swap.
            activity.loadBackground(folderInfo.getString("folder"), false);
            CollageActivity.hideView(CollageActivity.backgroundsPackNav);
            CollageActivity.showView(CollageActivity.backgroundsInNav);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
