/*
 * Handles a click by opening StoreActivity on the stickers catalogue for a result under request
 * code 136. The transition slides the new screen in from the left.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class CollageOpenStickerStoreListener implements View.OnClickListener {
    final CollageActivity activity;

    CollageOpenStickerStoreListener(CollageActivity collageActivity) {
        activity = collageActivity;
    }

    @Override
    public void onClick(View view) {
        Intent storeIntent = new Intent(activity, StoreActivity.class);

        storeIntent.putExtra("store_type", "stickers");

        activity.startActivityForResult(storeIntent, 136);
        // This must follow startActivityForResult so the slide animations apply to the transition
        // that call has just started.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
