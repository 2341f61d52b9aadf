package tk.ixdenor.instacrop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Closes the crop screen with RESULT_CANCELED and an intent carrying no extras, so no "result" is
 * returned.
 */
class CropCancelClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropCancelClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Set up our activity's result
        Intent result = new Intent();

        //Set our result to CANCELED
        activity.setResult(Activity.RESULT_CANCELED, result);

        //Make our activity go bye bye
        activity.finish();
    }
}
