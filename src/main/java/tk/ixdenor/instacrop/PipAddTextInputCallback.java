/*
 * Turns confirmed dialog input into a new draggable label on the activity's root layout. Non-empty
 * text resets button states, clears other text selections, shows the fonts and text navs, builds a
 * single-line TextView and makes it the current label.
 */
package tk.ixdenor.instacrop;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

class PipAddTextInputCallback implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {

    final PipAddTextClickListener owner;

    PipAddTextInputCallback(PipAddTextClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence keyword) {
        String definition = keyword.toString();
        // Empty input only shows a toast; no view is created and the count is unchanged.
        if (definition.matches("")) {
            Toast.makeText(owner.activity, R.string.text_empty, Toast.LENGTH_SHORT).show();
        } else {
            owner.activity.resetButtonBackgrounds();
            owner.activity.setViewBackgroundColor(owner.activity.textBtn, owner.activity.getResources().getColor(R.color.pressed_color));
            owner.activity.clearTextSelections();
            PipActivity.hideAllNavs();
            PipActivity.showView(PipActivity.fontsNav);
            PipActivity.showView(PipActivity.textNav);
            TextView tv = new TextView(owner.activity);
            tv.setText(definition);
            tv.setSingleLine(true);
            tv.setIncludeFontPadding(false);
            // Size is in sp, the default unit of setTextSize; a stickerScale of 4 gives 36 sp.
            tv.setTextSize(32 + owner.activity.stickerScale);
            tv.setTextColor(owner.activity.getResources().getColor(R.color.sub_color));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The negative top margin lifts the label 5 px within the root layout.
            p.topMargin = -5;
            tv.setLayoutParams(p);
            // Each label gets its own DragTouchListener so it can be moved independently.
            tv.setOnTouchListener(new DragTouchListener());
            owner.activity.root.addView(tv);
            tv.setBackgroundResource(R.drawable.text_border);
            // Becomes the label that the size, edit and clear listeners act on.
            PipActivity.labelText = tv;
            // Counts toward the limit checked in PipAddTextClickListener.
            owner.activity.textCount++;
            owner.activity.textButtons.add(tv);
        }
    }
}
