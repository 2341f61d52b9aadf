/*
 * Runs a blur of the activity's half-size preview off the UI thread and, if it succeeds, shows the
 * result behind the photo while switching the dashboard to the blur slider. onPreExecute opens the
 * progress dialog, doInBackground hands off to processImage, and onPostExecute hands off to
 * showProcessedImage, which always closes the dialog.
 */
package tk.ixdenor.instacrop;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Blurs previewBitmap with radius blurRadius in the background, then shows the result on
 * backView.
 */
class BlurBackgroundTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Listener that started this task; every activity field is reached through it.
     */
    final DashBlurClickListener owner;

    BlurBackgroundTask(DashBlurClickListener listener) {

        owner = listener;
    }

    /**
     * Returns null when the blur throws a NullPointerException, which tells showProcessedImage to
     * skip the UI changes.
     */
    protected Bitmap processImage(Void... params) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapBlur.blur(owner.activity.appContext, owner.activity.previewBitmap, owner.activity.blurRadius);
        } catch (NullPointerException e) {
            // This runs on the background thread, so the toast has to be posted to the UI thread.
            owner.activity.runOnUiThread(new UnsupportedImageToast(this));
            e.printStackTrace();
        }
        return bitmap;
    }

    protected void showProcessedImage(Bitmap bitmap) {
        // A null bitmap leaves the layout and images untouched, but the dialog below is still
        // dismissed.
        if (bitmap != null) {
            owner.activity.resetTextBackgrounds();
            owner.activity.resetNavButtonBackgrounds();
            owner.activity.setBackgroundColorRes(owner.activity.blurBtn, R.color.pressed_color);
            DashActivity.hideAllNavs();
            owner.activity.goneView(DashActivity.balanceNavLayout);
            DashActivity.showView(DashActivity.slidersLayout);
            DashActivity.showView(DashActivity.blurSlider);
            // The blurred bitmap also becomes thumbBitmap, so later flips and rotations act on it.
            owner.activity.backView.setImageBitmap(owner.activity.thumbBitmap = bitmap);
            owner.activity.imageModified = true;
        }
        owner.activity.dismissProgressDialog();
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return processImage(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showProcessedImage(bitmap);
    }

    @Override
    protected void onPreExecute() {
        owner.activity.showProgressDialog();
    }
}
