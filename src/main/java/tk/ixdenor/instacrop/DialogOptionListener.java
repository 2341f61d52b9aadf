/*
 * Handles a choice in a list dialog by starting either image capture or gallery picking on the
 * activity. Each call passes the request code that was fixed when this listener was built.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class DialogOptionListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback
{
    final MainActivity activity;
    final int galleryRequestCode;
    final int cameraRequestCode;

    DialogOptionListener(MainActivity activity, int galleryRequestCode, int cameraRequestCode)
    {
        super();
        this.activity = activity;
        this.galleryRequestCode = galleryRequestCode;
        this.cameraRequestCode = cameraRequestCode;

    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int position, CharSequence text)
    {
        // Position 1 calls pickImage with galleryRequestCode and position 0 calls captureImage with
        // cameraRequestCode. Any other position leaves the dialog shown.
        if(position == 1)
        {
            activity.pickImage(galleryRequestCode);
            // The dialog is hidden only after the activity call returns, so an exception from that
            // call leaves the dialog on screen.
            dialog.hide();
            return;
        }
        if(position == 0)
        {
            activity.captureImage(cameraRequestCode);
            dialog.hide();
        }
    }
}
