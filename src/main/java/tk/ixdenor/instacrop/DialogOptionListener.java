package tk.ixdenor.instacrop;

import android.view.View;

class DialogOptionListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallback
{
    final MainActivity activity;
    final int positiveValue;
    final int negativeValue;

    DialogOptionListener(MainActivity activity, int positiveValue, int negativeValue)
    {
        super();
        this.activity = activity;
        this.positiveValue = positiveValue;
        this.negativeValue = negativeValue;

    }

    @Override
    public void onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int position, CharSequence text)
    {
        // Position 1 calls pickImage with positiveValue and position 0 calls captureImage with
        // negativeValue. Any other position leaves the dialog shown.
        if(position == 1)
        {
            activity.pickImage(positiveValue);
            dialog.hide();
            return;
        }
        if(position == 0)
        {
            activity.captureImage(negativeValue);
            dialog.hide();
        }
    }
}
