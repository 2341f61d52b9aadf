/*
 * Opens a light input dialog for a new text view. TextInputCallback builds the view and
 * TextDialogAdapter is the button callback.
 */
package tk.ixdenor.instacrop;

import android.text.InputType;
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
            // TextInputCallback stores the new view at textViews[activeTextCount], so this bound
            // caps how many are added. At the limit a click does nothing, not even onReserved.
            if(this.activity.activeTextCount < this.activity.maxTextViews) {
                this.activity.onReserved();
                (new MaterialDialog.Builder(this.activity)).title(R.string.enter_your_text).positiveText(R.string.ok).negativeText(R.string.cancel).theme(Theme.LIGHT).inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS).input(R.string.enter_text, R.string.empty, false, new TextInputCallback(this)).callback(new TextDialogAdapter(this)).show();
            }
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
