/*
 * Sets up the picture-in-picture editor for the image named in the intent. Off the UI thread it
 * decodes image_uri, rotated and bounded by canvasSize, then makes a half-size copy and two
 * blurred versions of that copy. Any failure shows a toast on the UI thread and finishes the
 * activity. On the UI thread it builds the masked photo container with the bundled default frame,
 * places it at fixed design coordinates scaled by activity.scale, and puts the blur behind it. It
 * then starts loading frame thumbnails and opens the frame navigation. The filter, frame and
 * colour handlers all work on the bitmaps and views set here.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class PipImageLoadTask extends AsyncTask<Void, Void, Void> {
    final PipActivity activity;

    PipImageLoadTask(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Bundle extras = activity.getIntent().getExtras();
            // Without extras the lookup throws, and the catch below takes the error path.
            activity.imageUri = extras.getParcelable("image_uri");

            activity.editedBitmap = CropUtils.decodeRotatedBitmap(activity.appContext, activity.imageUri, activity.canvasSize,
                    activity.canvasSize, activity.orientation);
            // baseBitmap starts as the same object as editedBitmap. FilterApplyTask later replaces
            // it with a filtered copy, and FrameSelectListener rebuilds the photo from it.
            activity.baseBitmap = activity.editedBitmap;

            // Halving both sides leaves a quarter of the pixels for the background work; 1080×1080
            // becomes 540×540.
            activity.scaledBitmap = Bitmap.createScaledBitmap(activity.editedBitmap, activity.editedBitmap.getWidth() / 2,
                    activity.editedBitmap.getHeight() / 2, true);

            // Both blurs start from the half-size source; effectBitmap1 keeps it unblurred for the
            // blur slider. Filters later overwrite effectBitmap1 and effectBitmap2 separately.
            activity.blurBitmap = BitmapBlur.blur(activity.appContext, activity.scaledBitmap, activity.blurRadius);
            activity.effectBitmap2 = BitmapBlur.blur(activity.appContext, activity.scaledBitmap, activity.blurRadius);
            activity.effectBitmap1 = activity.scaledBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            // Toasts need the UI thread. finish() makes onPostExecute return at its isFinishing
            // check instead of building views.
            activity.runOnUiThread(new PipImageErrorToast(this));
            activity.finish();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) return;
        activity.layoutParams = new LinearLayout.LayoutParams(activity.screenWidth/5, activity.screenWidth/5);

        activity.maskableFrame = new MaskableFrameLayout(activity);
        activity.photoView = new PhotoView(activity);
        activity.frameView = new ImageView(activity);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.frameView.setLayoutParams(layoutParams2);

        activity.photoAttacher = new PhotoViewAttacher(activity.photoView);
        activity.photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The initial photo is the unfiltered editedBitmap.
        activity.photoView.setImageBitmap(activity.editedBitmap);

        activity.maskableFrame.mask = null;
        activity.maskableFrame.cachedMask = null;

        // The default frame is pip1 with its mask, placed with hard-coded geometry below rather
        // than from a JSON entry.
        Bitmap frameBitmap = ImageLoader.getInstance().loadImageSync("assets://pip/pip1.png");
        BitmapDrawable maskDrawable = new BitmapDrawable(activity.getResources(), ImageLoader.getInstance().loadImageSync("assets://pip/pip1_mask.png"));

        activity.maskableFrame.setMask(maskDrawable, 5);

        activity.frameView.setImageBitmap(frameBitmap);

        // gpuImage starts on the foreground bitmap until ProcessedModeClickListener switches it to
        // the blur.
        activity.gpuImage.setImage(activity.editedBitmap);
        activity.maskableFrame.addView(activity.photoView);
        // The container is added before its layout params are read below, because addView gives it
        // default params that are then resized.
        activity.root.addView(activity.maskableFrame);

        activity.photoView.setScaleX(1f);
        activity.photoView.setScaleY(1f);
        activity.photoView.setRotation(0);

        // The design size is 565×520 at offset (108, 140). At scale 2 the container is 1130×1040
        // px at (216, 280).
        int frameHeight = (int)(520*activity.scale);
        int frameWidth = (int)(565*activity.scale);

        activity.maskableFrame.getLayoutParams().height = frameHeight;
        activity.maskableFrame.getLayoutParams().width = frameWidth;

        activity.maskableFrame.setX(108*activity.scale);
        activity.maskableFrame.setY(140*activity.scale);

        activity.maskableFrame.invalidate();
        activity.photoView.invalidate();

        // The overlay is added after the container, so the frame draws over the masked photo.
        activity.root.addView(activity.frameView);

        try {
            activity.backView.setImageBitmap(activity.blurBitmap);
            // ignoreNextChange is set only once the blur is in backView; PipColorAnimationListener
            // clears it when a solid colour replaces the blur.
            activity.ignoreNextChange = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Frame thumbnails are requested only after the default frame is in place, and
        // framesLoaded records that.
        activity.loadFrames();

        activity.framesLoaded = true;

        // The editor opens on the frame navigation, with pipBtn shown as pressed.
        PipActivity.showView(PipActivity.pipNav);
        activity.setViewBackgroundColor(activity.pipBtn, activity.getResources().getColor(R.color.pressed_color));

        activity.hideProgressDialog();
    }
}
