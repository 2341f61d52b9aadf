/*
 * Builds the frame picker. The worker step stores CropUtils.loadBorders in activity.jsonArray and
 * logs each entry's "frame" path. The UI step then reads that same array and adds one square
 * thumbnail per entry to the frames layout. Each thumbnail gets a FrameClickListener that applies
 * the full frame when tapped.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class FrameThumbnailTask extends AsyncTask<Void, Void, Void> {

    final ScrapActivity activity;

    FrameThumbnailTask(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadFrames();
    }

    @Override
    protected void onPostExecute(Void result) {
        showFrames(result);
    }

    protected Void loadFrames(Void... params) {
        try {
            activity.jsonArray = CropUtils.loadBorders(activity.context);
            int i = 0;
            // A JSONException on any entry ends the logging loop early, but the array is already
            // stored.
            while (i < activity.jsonArray.length()) {
                JSONObject file = activity.jsonArray.getJSONObject(i++);
                Log.i(activity.logTag, "frame: " + file.getString("frame"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread. Each entry gets a view, except one that is no JSON object.
     */
    protected void showFrames(Void result) {
        for (int i = 0; i < activity.jsonArray.length(); i++) {
            JSONObject json = null;
            try {
                json = activity.jsonArray.getJSONObject(i);
                Log.i(activity.logTag, "json: " + json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            ImageView iv = new ImageView(activity);
            // Each thumbnail is square at a fifth of the screen width, so a 1080 pixel width gives
            // 216 by 216. It has a margin of 5 times density on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.screenWidth / 5, activity.screenWidth / 5);
            params.setMargins(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            iv.setLayoutParams(params);
            iv.setBackgroundColor(Color.TRANSPARENT);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                // Bundled frames show the icon resource at the entry's "res" index in
                // FilterIcons.icons. Other frames decode their "thumb" path from the files dir
                // synchronously on the UI thread.
                if (json.has("assets") && json.getString("assets").equals("1")) {
                    iv.setImageResource(FilterIcons.icons[json.getInt("res")]);
                } else {
                    iv.setImageBitmap(ImageLoader.getInstance().loadImageSync("file:///" + activity.context.getFilesDir().getAbsolutePath() + "/" + json.getString("thumb")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener keeps this entry's JSON so a click knows which full frame to load.
            iv.setOnClickListener(new FrameClickListener(this, json));
            ScrapActivity.framesLayout.addView(iv);
        }
    }
}
