/*
 * Handles the add-text dialog's result. Empty input only shows a text_empty toast. Any other text
 * becomes a new white single-line TextView, which is added to root, stored at
 * textViews[activeTextCount] and made the current label for the font and text navs.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

class TextInputCallback implements MaterialDialog.InputCallback {
    final ScrapAddTextClickListener listener;

    TextInputCallback(ScrapAddTextClickListener listener) {
        this.listener = listener;
    }

    public void onInput(MaterialDialog dialog, CharSequence input) {
        String s = input.toString();
        // matches("") is true only for a zero-length string, so input of only spaces still becomes
        // a text view.
        if(s.matches(""))
            Toast.makeText(this.listener.activity, R.string.text_empty, Toast.LENGTH_SHORT).show();
        else {
            ScrapActivity.resetButtonColors();
            this.listener.activity.resetSelection();
            ScrapActivity.hideNavigation();
            ScrapActivity.showView(ScrapActivity.fontsNav);
            ScrapActivity.showView(ScrapActivity.textNav);
            this.listener.activity.textViews[this.listener.activity.activeTextCount] = new TextView(this.listener.activity);
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setText(s);
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setSingleLine(true);
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setIncludeFontPadding(false);
            // The float overload of setTextSize uses scaled pixels, so the size is 32 sp plus the
            // activity's scale. For example, a scale of 4 gives 36 sp.
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setTextSize(32F + this.listener.activity.scale);
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Moves the view up 5 pixels from its wrap-content position in root.
            params.topMargin = -5;
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setLayoutParams(params);
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setOnTouchListener(new TextTouchListener());
            this.listener.activity.root.addView(this.listener.activity.textViews[this.listener.activity.activeTextCount]);
            this.listener.activity.textViews[this.listener.activity.activeTextCount].setBackgroundResource(R.drawable.text_border);
            // The new text becomes the one edited by the text controls
            ScrapActivity.label = this.listener.activity.textViews[this.listener.activity.activeTextCount];
            // Incremented last, so the slot just filled is not written again.
            // ScrapAddTextClickListener compares this count with maxTextViews before opening the
            // dialog.
            this.listener.activity.activeTextCount++;
        }
    }
}
