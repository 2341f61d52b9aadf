/*
 * Opens a dialog listing the R.array.changeImage entries with a cancel button; the tapped row goes
 * to ImageSourceChoiceListener, which starts a gallery pick on this listener's PipActivity.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ChangeImageClickListener implements View.OnClickListener {

    final PipActivity activity;

    ChangeImageClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title(R.string.change_image)
                .items(R.array.changeImage)
                .itemsCallback(new ImageSourceChoiceListener(this))
                .negativeText(R.string.cancel).show();
    }
}
