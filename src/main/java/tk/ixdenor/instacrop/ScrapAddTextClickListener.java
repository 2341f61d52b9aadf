package tk.ixdenor.instacrop;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

class ScrapAddTextClickListener implements View.OnClickListener {
    final ScrapActivity activity;

    ScrapAddTextClickListener(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    public void onClick(View view) {
        try {
            // The cap is checked before the dialog opens, which keeps the slot index used by the
            // input callback below maxTextViews.
            if(this.activity.activeTextCount < this.activity.maxTextViews) {
                // The input callback adds the view; this listener only opens the dialog.
                this.activity.onReserved();
                (new MaterialDialog.Builder(this.activity)).title(R.string.enter_your_text).positiveText(R.string.ok).negativeText(R.string.cancel).theme(Theme.LIGHT).inputType(8289).input(R.string.enter_text, R.string.empty, false, new TextInputCallback(this)).callback(new TextDialogAdapter(this)).show();
            }
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
