/*
 * Opens the store activity for sticker packs from the pip editor, waits for its result, and slides
 * the new screen in from the left.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class StickersStoreClickListener implements View.OnClickListener {

    final PipActivity activity;

    StickersStoreClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreActivity.class);
        // The result comes back to onActivityResult with request code 136.
        intent.putExtra("store_type", "stickers");
        activity.startActivityForResult(intent, 136);
        // This call comes right after the start call, which is where the platform applies it to
        // that transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
