/*
 * Applies the curve filter picked in the filter strip to the picture-in-picture bitmaps off the UI
 * thread, then shows the result. The listener's index selects a file under filters/ through
 * effectNames. That curve is loaded into the shared gpuFilter and run through the shared gpuImage.
 * pipIndex picks the target: 1 filters the foreground editedBitmap into baseBitmap, and any other
 * value filters both background bitmaps. A progress dialog stays up from onPreExecute until
 * onPostExecute.
 */
package tk.ixdenor.instacrop;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

class FilterApplyTask extends AsyncTask<Void, Void, Bitmap> {
    final FilterSelectListener parent;

    FilterApplyTask(FilterSelectListener filterSelectListener) {
        parent = filterSelectListener;
    }

    @Override
    protected void onPreExecute() {
        parent.parent.activity.showProgressDialog();
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        AssetManager asstMgr = parent.parent.activity.getAssets();

        try {
            // effectNames[index] is the name FilterListLoadTask listed at that thumbnail's
            // position. If the file cannot be opened, the IOException is only printed and
            // gpuFilter keeps its previous curve.
            InputStream filterLookup = asstMgr.open("filters/" + parent.parent.activity.effectNames[parent.index]);
            parent.parent.activity.gpuFilter.setFromCurveFileInputStream(filterLookup);
            filterLookup.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (parent.parent.activity.pipIndex == 1) {
                // The input is always the untouched editedBitmap, so picking several filters in a
                // row replaces the effect instead of stacking it.
                parent.parent.activity.gpuImage.setImage(parent.parent.activity.editedBitmap);
                parent.parent.activity.gpuImage.setFilter(parent.parent.activity.gpuFilter);
                parent.parent.activity.baseBitmap = parent.parent.activity.gpuImage.getBitmapWithFilterApplied();
            } else {
                // Background mode filters the blurred half-size bitmap into effectBitmap2, which
                // backView shows. It also filters the unblurred half-size copy into effectBitmap1.
                parent.parent.activity.gpuImage.setImage(parent.parent.activity.blurBitmap);
                parent.parent.activity.gpuImage.setFilter(parent.parent.activity.gpuFilter);
                parent.parent.activity.effectBitmap2 = parent.parent.activity.gpuImage.getBitmapWithFilterApplied();

                parent.parent.activity.gpuImage.setImage(parent.parent.activity.scaledBitmap);
                parent.parent.activity.gpuImage.setFilter(parent.parent.activity.gpuFilter);
                parent.parent.activity.effectBitmap1 = parent.parent.activity.gpuImage.getBitmapWithFilterApplied();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // The foreground result goes to photoView and the blurred background result to backView,
        // both in onPostExecute.
        return (parent.parent.activity.pipIndex == 1) ? parent.parent.activity.baseBitmap : parent.parent.activity.effectBitmap2;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (parent.parent.activity.pipIndex == 1) {
            parent.parent.activity.photoView.setImageBitmap(bitmap);
        } else {
            parent.parent.activity.backView.setImageBitmap(bitmap);
        }

        // The attacher is refreshed because photoView's drawable has changed.
        parent.parent.activity.photoAttacher.update();

        parent.parent.activity.hideProgressDialog();
    }
}
