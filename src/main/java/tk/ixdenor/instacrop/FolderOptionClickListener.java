package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FolderOptionClickListener implements View.OnClickListener {
    final CollageActivity activity;
    final JSONObject folderInfo;

    FolderOptionClickListener(CollageActivity a, JSONObject f) {
        activity = a;
        folderInfo = f;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
            v.setBackgroundResource(R.drawable.buttons_border);

            // A missing "folder" key throws before loadStickers runs, after the tapped view has
            // already received its border.
            activity.loadStickers(folderInfo.getString("folder"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
