/*
 * Opens the store on its backgrounds section from the ScrapActivity, so the result comes back to
 * that activity, with a slide transition.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

class BackgroundsStoreClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    BackgroundsStoreClickListener(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_type", "backgrounds");
        // The bought pack comes back to onActivityResult under request code 137.
        activity.startActivityForResult(intent, 137);
        // Called right after starting the activity, since it only applies to the transition just
        // begun.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
