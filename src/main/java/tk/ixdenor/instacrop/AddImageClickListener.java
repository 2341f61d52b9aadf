/*
 * Click handler that, on behalf of the ScrapActivity it was built with, opens the system picker
 * for one photo from external image storage, whichever view was tapped.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    AddImageClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picked photo comes back to onActivityResult under request code 659.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 659);
    }
}
