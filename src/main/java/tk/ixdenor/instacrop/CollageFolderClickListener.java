package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the sticker folder named in the given JSON object.
 */
class CollageFolderClickListener implements View.OnClickListener {
    final CollageActivity activity;
    final JSONObject folderInfo;

    CollageFolderClickListener(CollageActivity activity, JSONObject folderInfo) {
        this.activity = activity;
        this.folderInfo = folderInfo;
    }


    @Override
    public void onClick(View v) {
        try {
            activity.clearChildBackgrounds(CollageActivity.stickersBtnsLayout);
            v.setBackgroundResource(R.drawable.buttons_border);


            // getString throws JSONException when "folder" is missing. The button stays bordered,
            // but no stickers are loaded.
            activity.loadStickers(folderInfo.getString("folder"),false);
        }catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }

}
