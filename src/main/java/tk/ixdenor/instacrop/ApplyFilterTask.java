package tk.ixdenor.instacrop;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * Loads one filter asset into toneCurveFilter and renders the preview through gpuFilter followed by
 * it, off the UI thread.
 */
class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
    final FilterClickListener parent;

    ApplyFilterTask(FilterClickListener filterClickListener) {
        parent = filterClickListener;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        AssetManager am = parent.task.activity.getAssets();
        try {
            // Assets are listed in the same order as the tiles, so the tile index picks the
            // matching file.
            InputStream is = am.open("filters/" + parent.task.activity.filterNames[parent.index]);
            parent.task.activity.toneCurveFilter.setFromCurveFileInputStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Order matters: gpuFilter comes before toneCurveFilter in the group.
        List filters = new LinkedList<>();
        filters.add(parent.task.activity.gpuFilter);
        filters.add(parent.task.activity.toneCurveFilter);

        //Init filter with chained filters
        parent.task.activity.gpuPreview.setFilter(new GPUImageFilterGroup(filters));
        parent.task.activity.gpuPreview.requestRender();
        // Kept as currentBitmap as well as returned for display.
        parent.task.activity.currentBitmap = parent.task.activity.gpuPreview.getBitmapWithFilterApplied();
        return parent.task.activity.currentBitmap;
      }

    //Return to main thread to make changes to UI
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        parent.task.activity.imageView.setImageBitmap(bitmap);

        parent.task.activity.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        parent.task.activity.showProgressDialog();
    }
}
