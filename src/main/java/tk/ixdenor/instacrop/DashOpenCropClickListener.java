package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class DashOpenCropClickListener implements View.OnClickListener {
    final DashActivity activty;
    DashOpenCropClickListener(DashActivity activty) {
        this.activty = activty;
    }

    @Override
    public void onClick(View v) {
        //Tell our activity that we clicked on something so it clears any edit text related views and stickers
        activty.onEmptyAction();

        //Get our crop main Activity set up
        Intent cropIntent = new Intent(activty, CropActivity.class);
        cropIntent.putExtra("image_uri", activty.imageUri);
        // The crop result comes back to onActivityResult under request code 1.
        activty.startActivityForResult(cropIntent, 1);
        // Must follow startActivityForResult for the slide animation to apply to this transition.
        activty.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
