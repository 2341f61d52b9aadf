/*
 * Handles the row tapped in the change-image dialog by starting a gallery pick from the owner's
 * activity; the request code returned with the result tells the two choices apart.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class ImageSourceChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback {

    final ChangeImageClickListener owner;

    ImageSourceChoiceListener(ChangeImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Row 0 uses requestPickImage and row 1 requestPickBackground with the same pick intent;
        // any other row does nothing.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(intent, PipActivity.requestPickImage);
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            owner.activity.startActivityForResult(intent, PipActivity.requestPickBackground);
        }
    }
}
