/*
 * Applies the filter picked in the filter strip to every source image. In the background, the
 * curve file "filters/<tag>" at the clicked index is loaded into gpuImage, and each uri in
 * imageUris is re-decoded and filtered through secondImageFilter. On the UI thread, bitmap i
 * replaces sticker i's image and the progress from onPreExecute is closed.
 */
package tk.ixdenor.instacrop;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class ScrapApplyFilterTask extends AsyncTask {
    final ScrapFilterClickListener listener;

    ScrapApplyFilterTask(ScrapFilterClickListener listener) {
        super();
        this.listener = listener;
    }

    protected ArrayList applyFilterToBitmaps(Void... avoid) {
        AssetManager assetmanager = this.listener.task.activity.getAssets();
        try {
            // If the curve file cannot be opened, the loop below still runs with whatever filter
            // gpuImage held before.
            InputStream inputstream = assetmanager.open((new StringBuilder()).append("filters/").append(this.listener.task.activity.tags[this.listener.index]).toString());
            this.listener.task.activity.gpuImage.setFromCurveFileInputStream(inputstream);
            inputstream.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
        try {
            // Re-decodes every source image and applies the chosen filter
            ArrayList arraylist = new ArrayList();
            for(int i = 0; i < this.listener.task.activity.imageUris.size(); i++) {
                // Bounds are screenWidth / sampleRatio on both sides, as in the first load; three
                // images on a 1080-pixel screen give 360.
                Bitmap bitmap = CropUtils.decodeRotatedBitmap(this.listener.task.activity.context, Uri.parse(this.listener.task.activity.imageUris.get(i)), this.listener.task.activity.screenWidth / this.listener.task.activity.sampleRatio, this.listener.task.activity.screenWidth / this.listener.task.activity.sampleRatio, this.listener.task.activity.imageOrientation);
                this.listener.task.activity.secondImageFilter.setImage(bitmap);
                this.listener.task.activity.secondImageFilter.setFilter(this.listener.task.activity.gpuImage);
                arraylist.add(this.listener.task.activity.secondImageFilter.getBitmapWithFilterApplied());
            }

            return arraylist;
        } catch(OutOfMemoryError ooe) {
            ooe.printStackTrace();
        } catch(IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void showFilteredBitmaps(ArrayList arraylist) {
        try {
            for(int i = 0; i < this.listener.task.activity.stickers.size(); i++) {
                ItemView view = this.listener.task.activity.stickers.get(i);
                // Relies on stickers and imageUris sharing one order. A null list throws here and
                // is caught.
                view.setImage((Bitmap)arraylist.get(i), false, 0);
                view.setFocusable(false);
            }

        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
        if(arraylist != null)
            arraylist.clear();
        // Outside the try, so the progress closes even when the list was null.
        this.listener.task.activity.dismissProgress();
    }

    protected Object doInBackground(Object[] avoid) {
        return applyFilterToBitmaps((Void[])avoid);
    }

    protected void onPostExecute(Object obj) {
        showFilteredBitmaps((ArrayList)obj);
    }

    protected void onPreExecute() {
        this.listener.task.activity.showProgress();
    }
}
