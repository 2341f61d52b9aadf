package tk.ixdenor.instacrop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the cropped image to the caller as the "result" extra and closes the crop screen.
 */
class CropDoneClickListener implements View.OnClickListener {
    final CropActivity activity;
    CropDoneClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Set up our activity's result
        Intent result = new Intent();

        //Return our newly cropped image to the caller
        result.putExtra("result", CropUtils.saveToCache(activity, activity.cropImageView.getCroppedImage()));

        //Set our result to OK
        activity.setResult(Activity.RESULT_OK, result);

        //Make our activity go bye bye
        activity.finish();
    }
}
