package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;

/**
 * Opens the store for one pack type; the downloaded pack's id returns under requestCode.
 */
class FrameStoreClickListener implements View.OnClickListener {
    final FrameActivity activity;
    final String storeType;
    final int requestCode;

    FrameStoreClickListener(FrameActivity activity, String storeType, int requestCode) {
        this.activity = activity;
        this.storeType = storeType;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, StoreActivity.class);
        intent.putExtra("store_type", storeType);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
