/*
 * Opens CropActivity with the current imageUri as the "image_uri" extra and request code 1, so the
 * result comes back to FrameActivity.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class CropClickListener implements View.OnClickListener {

    final FrameActivity activity;

    CropClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cropIntent = new Intent(activity, CropActivity.class);
        cropIntent.putExtra("image_uri", activity.imageUri);
        activity.startActivityForResult(cropIntent, 1);
        // Called right after starting the activity so the slide animation applies to that
        // transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
