/*
 * Opens StoreActivity for a result with request code requestPipStore, passing "pips" as the
 * "store_type" extra, and sets a slide transition.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class PipStoreClickListener implements View.OnClickListener {

    final PipActivity activity;

    PipStoreClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_type", "pips");
        activity.startActivityForResult(intent, PipActivity.requestPipStore);
        // Must follow the start call directly to replace the default launch animation.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
