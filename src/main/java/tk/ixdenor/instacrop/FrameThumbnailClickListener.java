/*
 * Applies a frame chosen in the frames panel. The frame's JSON gives the photo window's size and
 * top-left position, scaled by the activity's scaleFactor, and says whether the frame image lives
 * in assets or app files. The click rebuilds the photo and frame views, positions the photo inside
 * the window, layers the frame above it and brings the overlays forward.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class FrameThumbnailClickListener implements View.OnClickListener {

    final JSONObject frame;
    final LoadFramesTask owner;

    FrameThumbnailClickListener(LoadFramesTask owner, JSONObject frame) {
        this.owner = owner;
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        Bitmap stickerBm;
        // Recorded before parsing, so it changes even when the JSON proves incomplete.
        owner.activity.selectedFrame = frame;
        // get sticker dimensions from JSON file
        float fHeight = 0;
        float fWidth = 0;
        int leftPos = 0, topPos = 0;
        try {
            // Keys are read in the order height, width, top, left. A missing key stops the reads
            // there, and that value and the later ones stay 0.
            fHeight = frame.getInt("height");
            fWidth = frame.getInt("width");
            topPos = frame.getInt("top");
            leftPos = frame.getInt("left");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Scaled and truncated to whole pixels; for example, height 600 at scaleFactor 1.5 gives
        // 900.
        int stickerHeight = (int) (fHeight * owner.activity.scaleFactor);
        int stickerWidth = (int) (fWidth * owner.activity.scaleFactor);

        try {
            // "assets" equal to "1" loads the frame from the app's assets, and any other value
            // loads it from the files directory. A missing key leaves stickerBm null and the frame
            // view empty.
            if (frame.getString("assets").equals("1")) {
                stickerBm = ImageLoader.getInstance().loadImageSync("assets://" + frame.getString("frame"));

            } else {
                stickerBm = ImageLoader.getInstance().loadImageSync("file:///" + owner.activity.appContext.getFilesDir().getAbsolutePath()
                        + "/" + frame.getString("frame"));
            }
        } catch (JSONException e) {
            stickerBm = null;
            e.printStackTrace();
        }

        // Both old views are removed and replaced, so the new attacher works on a fresh PhotoView.
        owner.activity.rootLayout.removeView(owner.activity.frameView);
        owner.activity.rootLayout.removeView(owner.activity.photoView);

        owner.activity.photoView = new PhotoView(owner.activity);
        owner.activity.frameView = new ImageView(owner.activity);

        owner.activity.photoAttacher = new PhotoViewAttacher(owner.activity.photoView);
        owner.activity.photoAttacher.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Added before the frame view, so the frame draws over the photo.
        owner.activity.photoView.setImageBitmap(owner.activity.previewBitmap);
        owner.activity.rootLayout.addView(owner.activity.photoView);

        owner.activity.frameView.setImageBitmap(stickerBm);
        // Scale and rotation are reset to identity on the new view.
        owner.activity.photoView.setScaleX(1);
        owner.activity.photoView.setScaleY(1);
        owner.activity.photoView.setRotation(0);
        // The pivot is half of loadedBitmap's size; for example, 1000 by 800 gives 500, 400.
        owner.activity.photoView.setPivotX(owner.activity.loadedBitmap.getWidth() / 2);
        owner.activity.photoView.setPivotY(owner.activity.loadedBitmap.getHeight() / 2);
        // The position is the JSON left and top scaled; for example, left 40 at 1.5 gives x 60.
        owner.activity.photoView.setX(leftPos * owner.activity.scaleFactor);
        owner.activity.photoView.setY(topPos * owner.activity.scaleFactor);

        // set dimensions of the photo view to the sticker
        owner.activity.photoView.getLayoutParams().height = stickerHeight;
        // addView gave the new PhotoView default layout params, so these sizes are written into
        // that object.
        owner.activity.photoView.getLayoutParams().width = stickerWidth;

        owner.activity.rootLayout.addView(owner.activity.frameView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The frame view fills the layout and is added after the photo, so it sits above it.
        owner.activity.frameView.setLayoutParams(layoutParams);
        owner.activity.photoView.invalidate();
        // Called last, once both new views are in the layout.
        owner.activity.bringOverlaysToFront();
    }
}
