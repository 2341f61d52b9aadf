/*
 * Opens StoreActivity with "store_type" set to "borders", sliding in from the left. Request code
 * 138 separates its result from the sticker store's 136.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class OpenBordersStoreListener implements View.OnClickListener {
    final ScrapActivity activity;

    OpenBordersStoreListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, StoreActivity.class);
        intent.putExtra("store_type", "borders");
        this.activity.startActivityForResult(intent, 138);
        this.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
