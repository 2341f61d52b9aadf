/*
 * Loads the picture the filter screen edits. onPreExecute shows the progress dialog. The worker
 * thread reads the "image_uri" extra, decodes the image through ImageLoader, rotates it upright,
 * shrinks it and fits its longer side to targetSize. onPostExecute dismisses the dialog and makes
 * the result the activity's originalBitmap, effectBitmap and displayed image at once, so all three
 * fields refer to the same bitmap object.
 */
package tk.ixdenor.instacrop;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

class FilterImageLoadTask extends AsyncTask<Void, Void, Void> {

    final FilterActivity activity;

    FilterImageLoadTask(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        CropUtils.showProgress(activity);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        return loadImageInBackground(voids);
    }

    protected Void loadImageInBackground(Void... voids) {
        try {
            Bundle extras = activity.getIntent().getExtras();

            //get the image URI
            activity.imageUri = extras.getParcelable("image_uri");

            try {

                com.nostra13.universalimageloader.core.assist.ImageSize mTargetSize = new com.nostra13.universalimageloader.core.assist.ImageSize(activity.targetSize, activity.targetSize);

                activity.loadedBitmap = ImageLoader.getInstance().loadImageSync(String.valueOf(activity.imageUri), mTargetSize);

                int rotation = 0;

                // try to get orientation by content resolver
                String[] projection = { MediaStore.Images.ImageColumns.ORIENTATION };
                // The media store's orientation column is tried first; a null cursor or an empty
                // result leaves rotation at 0.
                Cursor myCursor =activity.managedQuery(activity.imageUri, projection, null, null, null);

                if  ((myCursor!=null) && (myCursor.moveToFirst())){
                    rotation = myCursor.getInt(myCursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));

                }

                // A rotation of 0 from the media store still triggers the EXIF lookup on the URI's
                // path.
                if (rotation == 0) {
                    // try to get orientation by EXIF
                    rotation = CropUtils.getExifRotation(activity.appContext, activity.imageUri.getPath());
                }

                Matrix m = new Matrix();

                Log.i("orientation", String.valueOf(rotation));
                m.postRotate(rotation);
                float factor = CropUtils.getScaleForSize(activity.loadedBitmap.getWidth(), 3);

                activity.loadedBitmap = Bitmap.createBitmap(activity.loadedBitmap, 0, 0, activity.loadedBitmap.getWidth(), activity.loadedBitmap.getHeight(), m, true);
                activity.loadedBitmap = Bitmap.createScaledBitmap(activity.loadedBitmap, (int) (activity.loadedBitmap.getWidth() / factor), (int) (activity.loadedBitmap.getHeight() / factor), true);

                // The bitmap is rotated before width and height are read, so a 90-degree turn
                // swaps which side counts as longer.
                int width = activity.loadedBitmap.getWidth();
                int height = activity.loadedBitmap.getHeight();

                // With targetSize 1080, a 2000x1500 bitmap is landscape and becomes 1080 by
                // floor(0.54 * 1500) = 810. A square bitmap takes the else branch and becomes
                // 1080x1080.
                if (width > height) {
                    double r1 = activity.targetSize;
                    double r2 = activity.loadedBitmap.getWidth();
                    double operation = r1 / r2;
                    activity.loadedBitmap = Bitmap.createScaledBitmap(activity.loadedBitmap, (int) r1, (int) Math.floor(operation * activity.loadedBitmap.getHeight()), true);
                } else {
                    double r1 = activity.targetSize;
                    double r2 = activity.loadedBitmap.getHeight();
                    double operation = r1 / r2;
                    activity.loadedBitmap = Bitmap.createScaledBitmap(activity.loadedBitmap, (int) Math.floor(operation * activity.loadedBitmap.getWidth()), (int) r1, true);

                }

            } catch (Exception e) {
                // Any failure in the decode and resize steps shows the error toast on the UI
                // thread and finishes the activity; onPostExecute still runs afterwards.
                e.printStackTrace();
                activity.runOnUiThread(new ShowErrorToast(this));
                activity.finish();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishLoad(aVoid);
    }

    protected void finishLoad(Void aVoid) {
        CropUtils.dismissProgress();
        activity.originalBitmap = activity.effectBitmap = activity.loadedBitmap;
        activity.imageView.setImageBitmap(activity.loadedBitmap);
    }
}
