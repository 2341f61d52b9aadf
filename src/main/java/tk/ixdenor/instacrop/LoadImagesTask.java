/*
 * Loads the images picked for a collage off the main thread, then builds the collage grid and its
 * layout choices. The background step reads uris_list from the intent, decodes each URI with
 * Universal Image Loader, rotates it upright and appends it to the activity's bitmaps. The post
 * step sizes rootLayout as a square below the ad bar and creates one padded cell with a
 * GridImageView per layout entry. It records the cells and images in navViews and textViews and
 * adds a PatternClickListener icon for each available layout. A progress dialog shows from the pre
 * step until the end of the post step.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

class LoadImagesTask extends AsyncTask<Void, View, Void> {
    /**
     * Package-visible so PatternClickListener can reach the activity through the task.
     */
    final CollageActivity activity;

    /**
     * Applied to each layout icon in onPostExecute.
     */
    private final LinearLayout.LayoutParams layoutParams;

    LoadImagesTask(CollageActivity collageActivity, LinearLayout.LayoutParams params) {
        activity = collageActivity;
        layoutParams = params;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before loading starts, so the progress dialog and the reset
        // editor appear first.
        activity.showProgress();
        activity.resetEditorState();
        activity.clearNavBackgrounds();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Bundle extras = activity.getIntent().getExtras();
            activity.imageUris = extras.getStringArrayList("uris_list");
            // imageCount counts every URI, including ones that fail to decode.
            activity.imageCount = activity.imageUris.size();

            String selectedImageURI;
            Bitmap selectedImage = null;
            int selectedImageRotation;

            for (int i = 0; i < activity.imageUris.size(); i++) {
                selectedImageURI = activity.imageUris.get(i);

                selectedImage = ImageLoader.getInstance().loadImageSync(selectedImageURI);

                // A failed decode skips that image, so bitmaps can be shorter than imageUris.
                if (selectedImage != null) {
                    String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
                    // The media store row for the URI gives the orientation in degrees. A missing
                    // cursor or an empty result counts as 0.
                    Cursor cursor = activity.managedQuery(Uri.parse(selectedImageURI), orientationColumn, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        selectedImageRotation = cursor.getInt(cursor.getColumnIndex(orientationColumn[0]));
                    } else {
                        selectedImageRotation = 0;
                    }

                    // fall back to the EXIF data when the media store has no orientation
                    if (selectedImageRotation == 0) {
                        selectedImageRotation = CropUtils.getExifRotation(activity.getApplicationContext(), selectedImageURI);
                    }

                    Matrix imageRotationMatrix = new Matrix();
                    // Rotating by the orientation makes createBitmap below return an upright copy.
                    // For example, a 4000x3000 image at 90 degrees becomes 3000x4000.
                    imageRotationMatrix.postRotate(selectedImageRotation);

                    int selectedImageWidth = selectedImage.getWidth();
                    int selectedImageHeight = selectedImage.getHeight();

                    float adjustedScale = CropUtils.getScaleForSize(selectedImageWidth, activity.statusBarHeightCache);

                    // The final true turns on filtering while the bitmap is transformed.
                    selectedImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImageWidth, selectedImageHeight, imageRotationMatrix, true);
                    activity.bitmaps.add(selectedImage);
                }
            }


        } catch (NullPointerException e) {
            // A null in the extras or URI list stops the loop and keeps whatever bitmaps loaded
            // before it.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        // With one or no usable bitmap, the user is sent back to MainActivity with the activities
        // above it cleared.
        if (activity.bitmaps.size() <= 1) {
            Toast.makeText(activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }

        // rootLayout becomes a screenWidth square, for example 1080 by 1080 pixels, placed below
        // the ad layout.
        RelativeLayout.LayoutParams fullWidth = new RelativeLayout.LayoutParams(activity.screenWidth, activity.screenWidth);
        fullWidth.addRule(RelativeLayout.BELOW, activity.adLayout.getId());
        activity.rootLayout.setLayoutParams(fullWidth);

        // The last argument asks for layout number 1. PatternClickListener passes i + 1 for the
        // other choices.
        ArrayList<ArrayList<Integer>> scrapLayouts = CropUtils.getGridLayouts(activity.screenWidth, activity.screenWidth, activity.bitmaps.size(), 1);

        for (int i = 0; i < scrapLayouts.size(); i++) {
            // Each entry holds the left, top, right and bottom margins at positions 0 to 3 and the
            // width and height at 4 and 5.
            int marginWidth = scrapLayouts.get(i).get(4);
            int marginHeight = scrapLayouts.get(i).get(5);

            Log.i(activity.collageTag, "layout_width:" + marginWidth);
            Log.i(activity.collageTag, "layout_height:" + marginHeight);

            RelativeLayout scrapLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginWidth, marginHeight);
            layoutParams.setMargins(scrapLayouts.get(i).get(0), scrapLayouts.get(i).get(1), scrapLayouts.get(i).get(2), scrapLayouts.get(i).get(3));
            scrapLayout.setLayoutParams(layoutParams);
            // Padding of 5 on every side gives the first gap between cells. PaddingSeekBarListener
            // later overwrites it.
            scrapLayout.setPadding(5, 5, 5, 5);

            GridImageView scrapImage = new GridImageView(activity);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout's true value for a rule such as CENTER_IN_PARENT that takes no
            // anchor.
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            scrapImage.setLayoutParams(imageParams);
            scrapImage.setAdjustViewBounds(true);

            try {
                // If the layout has more cells than bitmaps, the extra cell stays empty and the
                // exception is only logged.
                scrapImage.setImageBitmap(activity.bitmaps.get(i));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // The touch listener gets the cell index i, which is the same index used in bitmaps.
            scrapImage.setOnTouchListener(new CollageTouchListener(activity.appContext, i));

            scrapLayout.addView(scrapImage);

            activity.rootLayout.addView(scrapLayout);

            // navViews and textViews are filled in cell order, matching bitmaps indexes; the
            // pattern clicks rely on this.
            activity.navViews.add(scrapLayout);
            activity.textViews.add(scrapImage);
        }

        String[] patternsList = new String[0];

        try {
            // The asset folder name follows the bitmap count, for example patterns/3 for three
            // images. A failed listing leaves the empty array, which is only logged.
            patternsList = activity.getAssets().list("patterns/" + activity.bitmaps.size());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i(activity.collageTag, "length: " + String.valueOf(patternsList.length));

        LinearLayout.LayoutParams patternParams = new LinearLayout.LayoutParams(activity.screenWidth / 5, activity.screenWidth / 5);
        patternParams.setMargins(5 * activity.density, 5 * activity.density,5 * activity.density, 5 * activity.density);

        // Icons are chosen by the number of loaded bitmaps, as cells are. A zero entry means no icon,
        // and position i maps to layout number i + 1.
        for (int i = 0; i < FilterIcons.layoutIcons[activity.bitmaps.size()].length; i++) {
            if (FilterIcons.layoutIcons[activity.bitmaps.size()][i] != 0) {
                ImageView patternIcon = new ImageView(activity);
                // This layoutParams is the constructor field, because the cell loop's local
                // variable is out of scope here.
                patternIcon.setLayoutParams(layoutParams);
                patternIcon.setOnClickListener(new PatternClickListener(this, i));
                patternIcon.setBackgroundColor(Color.TRANSPARENT);
                patternIcon.setImageResource(FilterIcons.layoutIcons[activity.bitmaps.size()][i]);
                activity.patternsLayout.addView(patternIcon);
            }
        }

        // The progress dialog hides only after all cells and icons are added.
        activity.hideProgress();
    }
}
