/*
 * Builds the frames panel from the JSON array that CropUtils.loadFrames returns. The background
 * step loads the array and logs each entry's frame path. The UI step adds a square thumbnail for
 * each entry to framesLayout, using a bundled drawable for asset frames and a file from app
 * storage otherwise. Each thumbnail gets a FrameThumbnailClickListener that applies that frame.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class LoadFramesTask extends AsyncTask<Void, Void, Void> {

    final FrameActivity activity;

    LoadFramesTask(FrameActivity activity) {super();
                    this.activity = activity;}

    /**
     * Nothing is prepared, and unlike the other tasks no progress indicator is shown.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // On JSONException frameList keeps whatever value it had, and onPostExecute
            // iterates that.
            activity.frameList = CropUtils.loadFrames(activity.appContext);
            // Logging reads "frame" from each entry, so an entry without that key ends the loop,
            // although frameList is already assigned.
            for (int i = 0; i < activity.frameList.length(); i++) {
                final JSONObject path = activity.frameList.getJSONObject(i);
                Log.i("frames_activity", "frame: " + path.getString("frame"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // one thumbnail per frame
        for (int i = 0; i < activity.frameList.length(); i++) {
            JSONObject json = null;
            try {
                json = activity.frameList.getJSONObject(i);
                Log.i("frames_activity", "json: " + json.toString());
            } catch (JSONException e) {
                // An entry that is no JSON object gets no thumbnail.
                e.printStackTrace();
                continue;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            ImageView img = new ImageView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    activity.screenWidth / 5, activity.screenWidth / 5);
            // The margin is 5dp in pixels on every side; for example, density 3 gives 15px.
            final int thumbsMargin = (int) (5 * activity.density);
            layoutParams.setMargins(thumbsMargin, thumbsMargin, thumbsMargin, thumbsMargin);
            img.setLayoutParams(layoutParams);
            img.setBackgroundColor(Color.TRANSPARENT);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                // Entries with "assets" equal to "1" use the drawable at index "res" in
                // FilterIcons.icons; all others load the "thumb" file from the app's files
                // directory.
                if (json.has("assets") && json.getString("assets").equals("1")) {

                    img.setImageResource(FilterIcons.icons[json.getInt("res")]);
                } else {
                    Bitmap frame = ImageLoader.getInstance().loadImageSync("file:///" + activity.appContext.getFilesDir().getAbsolutePath()
                            + "/" + json.getString("thumb"));
                    img.setImageBitmap(frame);
                }
            } catch (JSONException e) {
                // A JSON error leaves the image empty, but the thumbnail is still added and
                // clickable.
                e.printStackTrace();
            }
            // The listener receives the entry itself, so the frame's size, position and source
            // keys are read only at click time.
            final JSONObject finalSticker = json;
            img.setOnClickListener(new FrameThumbnailClickListener(this, finalSticker));

            FrameActivity.framesLayout.addView(img);
        }
    }
}
