/*
 * Applies a frame chosen from the thumbnail strip by reading its path from the JSON entry and
 * setting the decoded image on the shared frame view.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class FrameClickListener implements View.OnClickListener {
    final FrameThumbnailTask task;
    final JSONObject frameJson;
    
    FrameClickListener(FrameThumbnailTask task, JSONObject frameJson) {
        this.task = task;
        this.frameJson = frameJson;
    }

    @Override
    public void onClick(View v) {
        Bitmap bmp = null;
        try {
            if (frameJson.getString("assets").equals("1")) {
                bmp = ImageLoader.getInstance().loadImageSync("assets://" + frameJson.getString("frame"));
            } else {
                bmp = ImageLoader.getInstance().loadImageSync("file:///" + task.activity.context.getFilesDir().getAbsolutePath() + "/" + frameJson.getString("frame"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ScrapActivity.frameImage.setImageBitmap(bmp);
    }
}
