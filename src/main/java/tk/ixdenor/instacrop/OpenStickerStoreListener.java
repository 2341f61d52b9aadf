/*
 * Starts StoreActivity with store_type "stickers" and waits for its result under request code 136,
 * sliding the new screen in from the left.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class OpenStickerStoreListener implements View.OnClickListener {
    final DashActivity activity;

    OpenStickerStoreListener(DashActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        //Open StoreActivity
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_type", "stickers");

        activity.startActivityForResult(intent, 136);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
