/*
 * Opens the store screen for backgrounds with request code 137, which the activity's
 * onActivityResult receives on return, and plays a slide transition.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class OpenBackgroundStoreListener implements View.OnClickListener {
    final CollageActivity activity;

    OpenBackgroundStoreListener(CollageActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent storeIntent = new Intent(activity, StoreActivity.class);
        storeIntent.putExtra("store_type", "backgrounds");

        activity.startActivityForResult(storeIntent, 137);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
