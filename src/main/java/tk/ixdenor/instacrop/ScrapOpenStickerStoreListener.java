/*
 * Opens StoreActivity with "store_type" set to "stickers", sliding in from the left. Request code
 * 136 separates its result from the borders store's 138.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class ScrapOpenStickerStoreListener implements View.OnClickListener {
    final ScrapActivity activity;

    ScrapOpenStickerStoreListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, StoreActivity.class);
        intent.putExtra("store_type", "stickers");
        this.activity.startActivityForResult(intent, 136);
        this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
