/*
 * Swaps the picture-in-picture frame when a frame thumbnail is clicked. The JSON object gives the
 * frame and mask image names, a size and offset in design units, and whether the images come from
 * assets or from app storage. The old masked container and the frame overlay are taken off root. A
 * new MaskableFrameLayout holding a new PhotoView on baseBitmap is then masked, sized and placed
 * using activity.scale, and the overlay is re-added above it. Stickers are raised last so they
 * stay on top.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class FrameSelectListener implements View.OnClickListener {
    final PipFramesLoadTask parent;
    final JSONObject frame;

    FrameSelectListener(PipFramesLoadTask pipFramesLoadTask, JSONObject pipFrameObject) {
        parent = pipFramesLoadTask;
        frame = pipFrameObject;
    }

    @Override
    public void onClick(View view) {
        parent.activity.pipConfig = frame;

        // Both the container and the overlay leave root so they can be re-added in drawing order,
        // with the masked photo below the frame.
        parent.activity.maskableFrame.removeAllViews();
        parent.activity.root.removeView(parent.activity.maskableFrame);
        parent.activity.root.removeView(parent.activity.frameView);

        // Fresh views are built on every selection. The photo restarts from baseBitmap, so the
        // current filter carries over, but earlier zoom, pan, rotation and border do not.
        parent.activity.maskableFrame = new MaskableFrameLayout(parent.activity);
        parent.activity.photoView = new PhotoView(parent.activity);
        parent.activity.photoAttacher = new PhotoViewAttacher(parent.activity.photoView);
        parent.activity.photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
        parent.activity.photoView.setImageBitmap(parent.activity.baseBitmap);

        float frameHeight = 0;
        float frameWidth = 0;

        int top = 0;
        int left = 0;

        try {
            // The first missing key stops the reads, so that key and the ones after it keep their
            // zero defaults.
            frameHeight = frame.getInt("height");
            frameWidth = frame.getInt("width");
            top = frame.getInt("top");
            left = frame.getInt("left");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Design units are converted to pixels and truncated; for example, height 520 at scale 1.5
        // gives 780 px.
        int newFrameHeight = (int)(frameHeight*parent.activity.scale);
        int newFrameWidth = (int)(frameWidth*parent.activity.scale);

        Bitmap frameBitmap = null;
        BitmapDrawable maskDrawable = null;

        parent.activity.maskableFrame.mask = null;
        parent.activity.maskableFrame.cachedMask = null;

        try {
            // "assets" equal to "1" loads from the APK assets; any other value loads the named
            // file from the app's files directory. On JSONException, frameBitmap stays null.
            if (frame.getString("assets").equals("1")) {
                frameBitmap = ImageLoader.getInstance().loadImageSync("assets://" + frame.getString("frame"));
            } else {
                frameBitmap = ImageLoader.getInstance().loadImageSync("file:///" +
                        parent.activity.appContext.getFilesDir().getAbsolutePath() + "/" + frame.getString("frame"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (frame.getString("assets").equals("1")) {
                maskDrawable = new BitmapDrawable(parent.activity.getResources(), ImageLoader.getInstance().loadImageSync("assets://" + frame.getString("mask")));
            } else {
                maskDrawable = new BitmapDrawable(parent.activity.getResources(), ImageLoader.getInstance().loadImageSync("file:///" +
                        parent.activity.appContext.getFilesDir().getAbsolutePath() + "/" + frame.getString("mask")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parent.activity.maskableFrame.setMask(maskDrawable, 5);
        parent.activity.frameView.setImageBitmap(frameBitmap);
        parent.activity.maskableFrame.addView(parent.activity.photoView);
        parent.activity.root.addView(parent.activity.maskableFrame);

        parent.activity.photoView.setScaleX(1f);
        parent.activity.photoView.setScaleY(1f);

        parent.activity.photoView.setRotation(0);

        // The pivots are half of editedBitmap's width and height, not half of the view's laid-out
        // size.
        parent.activity.photoView.setPivotX(parent.activity.editedBitmap.getWidth()/2);
        parent.activity.photoView.setPivotY(parent.activity.editedBitmap.getHeight()/2);

        // The offset is scaled like the size; left 108 at scale 2 puts the container 216 px from
        // root's left edge.
        parent.activity.maskableFrame.setX(left*parent.activity.scale);
        parent.activity.maskableFrame.setY(top*parent.activity.scale);
        // getLayoutParams is non-null here only because addView to root above gave the container
        // default params.
        parent.activity.maskableFrame.getLayoutParams().height = newFrameHeight;
        parent.activity.maskableFrame.getLayoutParams().width = newFrameWidth;

        // The overlay is added after the container, so the frame draws over the masked photo.
        parent.activity.root.addView(parent.activity.frameView);

        parent.activity.maskableFrame.invalidate();
        parent.activity.photoView.invalidate();

        // Re-adding the two views put them above the stickers, so the stickers are raised again.
        parent.activity.bringStickersToFront();
    }
}
