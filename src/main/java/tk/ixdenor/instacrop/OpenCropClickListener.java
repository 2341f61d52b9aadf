/*
 * Starts CropActivity for a result with request code 1, passing the activity's imageUri under the
 * "image_uri" extra, and sets a slide transition.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class OpenCropClickListener implements View.OnClickListener {

    final PipActivity activity;

    OpenCropClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cropIntent = new Intent(activity, CropActivity.class);
        cropIntent.putExtra("image_uri", activity.imageUri);
        activity.startActivityForResult(cropIntent, 1);
        // Must come right after the start call to replace that launch's default animation.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
