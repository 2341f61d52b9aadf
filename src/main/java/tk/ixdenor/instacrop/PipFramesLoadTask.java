/*
 * Loads the picture-in-picture frame list off the UI thread and fills the static pipLayout with
 * one square thumbnail per entry. CropUtils.loadPips returns a JSON array, which is kept in
 * pipList. On the UI thread, each entry that is a JSON object becomes an ImageView showing either
 * a bundled resource or a downloaded thumbnail file. Each ImageView gets a FrameSelectListener
 * that swaps in that frame on click. Unlike the other list tasks, this one shows no progress
 * dialog.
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

class PipFramesLoadTask extends AsyncTask<Void, Void, Void> {
    final PipActivity activity;

    PipFramesLoadTask(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // A JSONException is printed and the task still finishes; the UI loop reads whatever
            // pipList then holds.
            activity.pipList = CropUtils.loadPips(activity.appContext);

            // This loop only logs each entry's frame name; the thumbnails are built in
            // onPostExecute.
            for (int i = 0; i < activity.pipList.length(); i++) {
                JSONObject pipConfig = activity.pipList.getJSONObject(i);
                Log.i("pip_activity", "pip: " + pipConfig.getString("frame"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (int i = 0; i < activity.pipList.length(); i++) {
            JSONObject pipFrameObject = null;
            try {
                pipFrameObject = activity.pipList.getJSONObject(i);
                Log.i("pip_activity", "json: " + pipFrameObject.toString());
            } catch (JSONException e) {
                // An entry that is no JSON object gets no thumbnail.
                e.printStackTrace();
                continue;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            ImageView pipItem = new ImageView(activity);
            // Same tile geometry as the filter strip: a fifth of the screen width square, with
            // 5*density margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.screenWidth/5, activity.screenWidth/5);
            int padding = (int)(5*activity.density);

            params.setMargins(padding, padding, padding, padding);

            pipItem.setLayoutParams(params);
            pipItem.setBackgroundColor(Color.TRANSPARENT);
            pipItem.setScaleType(ImageView.ScaleType.CENTER_CROP);

            try {
                // bundled frames use a resource thumbnail, downloaded ones a thumbnail file
                if (pipFrameObject.has("assets") && pipFrameObject.getString("assets").equals("1")) {
                    // res indexes FilterIcons.pipThumbnails, so res 0 shows the first bundled
                    // thumbnail.
                    pipItem.setImageResource(FilterIcons.pipThumbnails[pipFrameObject.getInt("res")]);
                } else {
                    // thumb names a file directly inside the app's files directory, and it is
                    // loaded synchronously.
                    pipItem.setImageBitmap(ImageLoader.getInstance().loadImageSync("file:///" +
                            activity.appContext.getFilesDir().getAbsolutePath() + "/" + pipFrameObject.getString("thumb")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The listener keeps this entry's object, so each click reapplies that frame's own
            // size, offset and images.
            pipItem.setOnClickListener(new FrameSelectListener(this, pipFrameObject));
            PipActivity.pipLayout.addView(pipItem);
        }
    }
}
