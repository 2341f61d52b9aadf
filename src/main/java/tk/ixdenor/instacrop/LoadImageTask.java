package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.michaelevans.colorart.library.ColorArt;

class LoadImageTask extends AsyncTask<Void, Void, Void> {
    final DashActivity activity;
    /**
     * Row that receives the border colour picker tile and one swatch per colour choice.
     */
    final LinearLayout layout;

    LoadImageTask(DashActivity dashActivity, LinearLayout linearLayout) {
        activity = dashActivity;
        layout = linearLayout;
    }
    @Override
    protected Void doInBackground(Void... params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        displayImage(result);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }

    protected Void loadImage(Void... params) {
        try {
            Bundle extras = activity.getIntent().getExtras();
            String action = activity.getIntent().getAction();
            String type = activity.getIntent().getType();
            // Only a SEND with a non-null type takes the share path; a SEND with no type falls
            // back to the image_uri extra.
            if (("android.intent.action.SEND".equals(action)) && (type != null)) {
                if (type.startsWith("image/")) {
                    Uri streamUri = activity.getIntent().getParcelableExtra("android.intent.extra.STREAM");
                    if (streamUri != null) {
                        activity.imageUri = streamUri;
                    } else {
                        // Runs on the background thread, so the toast is posted to the UI thread.
                        activity.runOnUiThread(new ImageLoadErrorToast(this));
                    }
                } else {
                    activity.runOnUiThread(new NonImageShareToast(this));
                }
            } else {
                activity.imageUri = extras.getParcelable("image_uri");
            }


            // Decoded with screenWidth as both limits and the activity's orientation, before the
            // exact scaling below.
            activity.workBitmap = CropUtils.decodeRotatedBitmap(activity.appContext, activity.imageUri, activity.screenWidth, activity.screenWidth, activity.orientation);
            // Logged size is in KB, since getBitmapSize is divided by 1024.
            Log.i("size_of_img",String.valueOf(activity.getBitmapSize(activity.workBitmap)/1024));

            Log.i("first_img_width",String.valueOf(activity.workBitmap.getWidth()));
            Log.i("first_img_height",String.valueOf(activity.workBitmap.getHeight()));


            int width = activity.workBitmap.getWidth();
            int height = activity.workBitmap.getHeight();

            // The longer side is fitted to screenWidth; a square image takes the else branch and
            // is fitted by height.
            if (width > height) {
                int scaledWidth = activity.screenWidth;
                // With screenWidth 1080 and a 2000×1000 bitmap, this gives 1080×540.
                int scaledHeight = (int) Math.floor(height * ((double) activity.screenWidth / width));
                activity.workBitmap = Bitmap.createScaledBitmap(activity.workBitmap,scaledWidth,scaledHeight,true);

                Float scale = (float) activity.screenWidth / width;
                // Centres the image vertically in a screenWidth square: 540 − 270 = 270 in the
                // 1080 example.
                Float offset = activity.screenWidth / 2f - scaledHeight / 2f;
                // The scale is relative to the decoded size, and the matrix is appended to rather
                // than reset.
                activity.imageMatrix.postScale(scale, scale);
                activity.imageMatrix.postTranslate(0.0F, offset);
            } else {
                int scaledHeight = activity.screenWidth;
                // With screenWidth 1080 and a 1000×2000 bitmap, this gives 540×1080, offset
                // horizontally by 270.
                int scaledWidth = (int) Math.floor(width * ((double) activity.screenWidth / height));
                activity.workBitmap = Bitmap.createScaledBitmap(activity.workBitmap, scaledWidth, scaledHeight, true);
                Float scale = (float) activity.screenWidth / height;
                Float offset = activity.screenWidth / 2f - scaledWidth / 2f;
                activity.imageMatrix.postScale(scale, scale);
                activity.imageMatrix.postTranslate(offset, 0.0F);
            }

            // currentBitmap and workBitmap start as the same object, as do thumbBitmap and
            // previewBitmap.
            activity.currentBitmap = activity.workBitmap;
            // Halving gives a cheaper source for blurring; for example, 1080×540 becomes 540×270.
            activity.previewBitmap = Bitmap.createScaledBitmap(activity.workBitmap, activity.workBitmap.getWidth() / 2, activity.workBitmap.getHeight() / 2, true);
            activity.thumbBitmap = activity.previewBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ImageErrorToast(this));
            activity.finish();
        }
        return null;
    }

    protected void displayImage(Void result) {

        // Square params one fifth of the screen width, stored on the activity for its own use.
        activity.layoutParams = new LinearLayout.LayoutParams(activity.screenWidth / 5, activity.screenWidth / 5);

        try {
            // Centres the photo along its shorter side in rootLayout using integer halves; with a
            // 1080-wide root and a 540×1080 bitmap, X is 540 − 270 = 270.
            if (activity.workBitmap.getWidth() < activity.workBitmap.getHeight()) {
                activity.imageView.setX(activity.rootLayout.getWidth() / 2 - activity.workBitmap.getWidth() / 2);
                activity.imageView.setY(0.0F);
            } else {
                activity.imageView.setY(activity.rootLayout.getHeight() / 2 - activity.workBitmap.getHeight() / 2);
                activity.imageView.setX(0.0F);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // Creates a fresh instance of screenBlendFilter's class, which needs an accessible
            // no-arg constructor. If that fails, gpuFilter is left unchanged.
            activity.gpuFilter = activity.screenBlendFilter.getClass().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        activity.imageView.setImageMatrix(activity.imageMatrix);
        activity.imageView.setOnTouchListener(new MultiTouchListener());
        // The GPU preview and the visible view both get workBitmap, so filters start from the
        // scaled image.
        activity.gpuPreview.setImage(activity.workBitmap);
        activity.imageView.setImageBitmap(activity.workBitmap);
        // Colour swatches taken from the loaded image
        ColorArt colorExtractor = null;
        try {
            colorExtractor = new ColorArt(activity.workBitmap);
            // Slots 0 and 1 are fixed as white and black; the rest come from the colours ColorArt
            // extracts.
            activity.colorChoices[0] = Color.WHITE;
            activity.colorChoices[1] = Color.BLACK;
            activity.colorChoices[2] = colorExtractor.getPrimaryColor();
            activity.colorChoices[3] = colorExtractor.getPrimaryColor();
            activity.colorChoices[4] = colorExtractor.getDetailColor();
            activity.colorChoices[5] = colorExtractor.getBackgroundColor();
            activity.colorChoices[6] = colorExtractor.getSecondaryColor();
            ImageView backColorView = new ImageView(activity);
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(activity.screenWidth / 10, activity.screenWidth / 10);
            // The margins scale with density, so the gaps look the same across screens.
            swatchParams.setMargins(5 * activity.density, 5 * activity.density, 5 * activity.density, 5 * activity.density);
            swatchParams.weight = 1.0F;
            backColorView.setLayoutParams(swatchParams);
            // The first tile opens a colour picker; the swatches added by the loop come after it.
            backColorView.setBackgroundResource(R.drawable.ic_backcolor);
            backColorView.setOnClickListener(new BorderColorPickerClickListener(this));
            layout.addView(backColorView);
            int[] colors = activity.colorChoices;
            int colorCount = colors.length;
            // Every swatch shares the same params and gets its own listener that holds that
            // swatch's colour.
            for (int index = 0; index < colorCount; ++index) {
                int color = colors[index];
                ImageView swatchView = new ImageView(activity);
                swatchView.setLayoutParams(swatchParams);
                swatchView.setBackgroundColor(color);
                swatchView.setOnClickListener(new BorderColorListener(this, color));
                layout.addView(swatchView);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (activity.suggestedColor) {
            try {
                // If ColorArt failed above, colorExtractor is still null here, so this throws and
                // the toast is shown instead.
                activity.backView.setBackgroundColor(colorExtractor.getBackgroundColor());
            } catch (NullPointerException e) {
                Toast.makeText(activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } else {
            try {
                // The half-size preview is blurred with radius blurRadius. On failure, backView
                // falls back to white.
                Bitmap blurred = activity.thumbBitmap = BitmapBlur.blur(activity.appContext, activity.previewBitmap, activity.blurRadius);
                activity.backView.setImageBitmap(blurred);
                // Marks the background as set, so flips and rotations update backView too.
                activity.imageModified = true;
            } catch (NullPointerException e) {
                activity.backView.setBackgroundColor(Color.WHITE);
                e.printStackTrace();
            }
        }

        DashActivity.showView(DashActivity.imageConfigNavLayout);
        activity.setBackgroundColorHex(activity.imageConfigBtn, "#7878ff");
        activity.dismissProgressDialog();
        // Scrolls the actions row to its far end; the timer started next is given 1000 and 25.
        DashActivity.actionsLayout.scrollTo(DashActivity.actionsLayout.getWidth(), 0);
        new ScrollTimer(this, 1000L, 25L).start();
    }

}
