/*
 * Loads the image passed by URI into FrameActivity and builds the editing canvas. The background
 * step decodes the bitmap with the activity's size and rotation; on failure it posts a toast to
 * the UI thread and finishes the activity. The UI step stacks a zoomable PhotoView under a frame
 * ImageView, hands the bitmap to gpuImage, loads the frame thumbnails and opens the frames panel.
 * A progress indicator covers the whole load.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressWarnings("deprecation")
class FrameImageLoadTask extends AsyncTask<Void, Void, Void> {

    final FrameActivity activity;

    FrameImageLoadTask(FrameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            Bundle b = activity.getIntent().getExtras();
            // Kept on the activity so the crop button can pass the same URI on.
            activity.imageUri = b.getParcelable("image_uri");
            // Decoded within imageSize by imageSize, with the stored rotation applied.
            activity.loadedBitmap = CropUtils.decodeRotatedBitmap(activity.appContext, activity.imageUri, activity.imageSize, activity.imageSize, activity.rotation);

            // previewBitmap starts as the same object as loadedBitmap; flips and rotations later
            // reassign it.
            activity.previewBitmap = activity.loadedBitmap;

        } catch (Exception exception) {
            exception.printStackTrace();
            // Toasts must be shown on the UI thread, so the error is posted there from the
            // background thread.
            activity.runOnUiThread(new ShowLoadErrorRunnable(this));
            activity.finish();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A failed decode has already toasted and finished the activity.
        if (activity.loadedBitmap == null) return;

        // The thumbnail size is a fifth of the screen width; for example, 1080px gives 216 by 216.
        activity.layoutParams = new LinearLayout.LayoutParams(activity.screenWidth / 5, activity.screenWidth / 5);
        activity.photoView = new PhotoView(activity);
        activity.frameView = new ImageView(activity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Both views share one match-parent params object.
        activity.frameView.setLayoutParams(layoutParams);
        activity.photoView.setLayoutParams(layoutParams);
        activity.photoAttacher = new PhotoViewAttacher(activity.photoView);

        activity.photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        activity.photoView.setImageBitmap(activity.loadedBitmap);
        activity.gpuImage.setImage(activity.loadedBitmap); // load into gpuImage
        // The first frame asset is shown until another frame is picked.
        Bitmap frame = ImageLoader.getInstance().loadImageSync("assets://frames/1.png");
        activity.frameView.setImageBitmap(frame);

        // photoView is added first, so frameView draws on top of it.
        activity.rootLayout.addView(activity.photoView);
        activity.rootLayout.addView(activity.frameView);

        activity.loadFrames();

        FrameActivity.showView(FrameActivity.framesNav);
        activity.setViewBackgroundColor(activity.frameBtn, activity.getResources().getColor(R.color.pressed_color));
        activity.hideProgress();
    }
}
