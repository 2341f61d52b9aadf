package tk.ixdenor.instacrop;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ImageCropClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    ImageCropClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Crops the selected photo; onActivityResult puts the result back at selectedIndex.
        Intent cropIntent = new Intent(activity, CropActivity.class);
        cropIntent.putExtra("image_uri", Uri.parse(activity.imageUris.get(activity.selectedIndex)));
        activity.startActivityForResult(cropIntent, 1);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
