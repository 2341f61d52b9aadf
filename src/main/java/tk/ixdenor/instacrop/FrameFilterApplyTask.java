/*
 * Shows the progress indicator, then on a background thread loads the curve file for the tapped
 * filter into gpuFilter and renders loadedBitmap through gpuImage into previewBitmap. On the UI
 * thread it puts the result into photoView and hides the progress. All state is on the activity,
 * reached through the select listener and the list task that created it.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Applies the chosen tone curve to loadedBitmap, never to the previous result, and shows it.
 */
class FrameFilterApplyTask extends AsyncTask<Void, Void, Bitmap> {
    final FrameFilterSelectListener parent;

    FrameFilterApplyTask(FrameFilterSelectListener filterSelectListener) {
        parent = filterSelectListener;
    }

    @Override
    protected void onPreExecute() {
        parent.parent.activity.showProgress();
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        FrameActivity activity = parent.parent.activity;
        try {
            // The file name comes from effectNames at this listener's index. If opening or reading
            // fails, gpuFilter keeps its earlier curve and the render still runs.
            InputStream filterLookup = activity.getAssets().open("filters/" + activity.effectNames[parent.index]);
            activity.gpuFilter.setFromCurveFileInputStream(filterLookup);
            filterLookup.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            activity.gpuImage.setImage(activity.loadedBitmap);
            activity.gpuImage.setFilter(activity.gpuFilter);
            activity.previewBitmap = activity.gpuImage.getBitmapWithFilterApplied();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return activity.previewBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        parent.parent.activity.photoView.setImageBitmap(bitmap);
        // Lets the attacher recompute its zoom and position for the new bitmap.
        parent.parent.activity.photoAttacher.update();
        parent.parent.activity.hideProgress();
    }
}
