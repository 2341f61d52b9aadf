package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class DashOpenCropClickListener implements View.OnClickListener {
    final DashActivity activity;
    DashOpenCropClickListener(DashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activity.onEmptyAction();

        //Get our crop main Activity set up
        Intent cropIntent = new Intent(activity, CropActivity.class);
        cropIntent.putExtra("image_uri", activity.imageUri);
        // The crop result comes back to onActivityResult under request code 1.
        activity.startActivityForResult(cropIntent, 1);
        // Must follow startActivityForResult for the slide animation to apply to this transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
