package tk.ixdenor.instacrop;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes false to loadStickers and leaves the navigation panels untouched, unlike the places and
 * objects listeners.
 */
class FrameFolderClickListener implements View.OnClickListener {

    final FrameActivity activity;
    final JSONObject folder;

    FrameFolderClickListener(FrameActivity activity, final JSONObject folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.clearChildBackgrounds(FrameActivity.stickersBtnsLayout);
            view.setBackgroundResource(R.drawable.buttons_border);
            // If the JSON lacks a "folder" key, clearChildBackgrounds and the border change have already run
            // when the exception is printed.
            activity.loadStickers(folder.getString("folder"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
