package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the background folder named in the given JSON object and switches
 * from the pack navigation to the folder contents.
 */
class FolderOpenClickListener implements View.OnClickListener {
    final CollageActivity activity;
    final JSONObject folderInfo;

    FolderOpenClickListener(CollageActivity activity, JSONObject folderInfo) {
        this.activity = activity;
        this.folderInfo = folderInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.onEmptyHook();
            activity.clearChildBackgrounds(CollageActivity.backgroundsPackLayout);
            v.setBackgroundResource(R.drawable.buttons_border);
            // getString throws JSONException when "folder" is missing. That skips loading and both
            // navigation changes, so the pack navigation stays visible while the tapped button is
            // already bordered.
            activity.loadBackground(folderInfo.getString("folder"),false);

            CollageActivity. hideView(CollageActivity.backgroundsPackNav);
            CollageActivity. showView(CollageActivity.backgroundsInNav);
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }

}
