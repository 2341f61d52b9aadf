/*
 * Turns the text typed into the add-text dialog into a new touch-handled TextView on the
 * activity's root layout. Empty input only shows a toast. Otherwise it switches the toolbar to the
 * text tools, builds and styles the view, and makes it the shared placeholderText that the edit,
 * size, font, color and hide actions work on, counting it toward the text limit.
 */
package tk.ixdenor.instacrop;

import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

class FrameAddTextInputCallback implements MaterialDialog.InputCallback {
    final FrameAddTextClickListener owner;

    FrameAddTextInputCallback(FrameAddTextClickListener owner) {this.owner = owner;}

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {

        String enteredText = input.toString();
        // matches("") is true only for the empty string, so whitespace-only text is still added.
        if (enteredText.matches("")) {
            Toast.makeText(owner.activity, R.string.text_empty, Toast.LENGTH_SHORT).show();
        } else {

            // Highlights the text button, then hides every panel before showing the fonts and text
            // panels.
            owner.activity.resetButtonBackgrounds();
            owner.activity.setViewBackgroundColor(owner.activity.textBtn, owner.activity.getResources().getColor(R.color.pressed_color));
            owner.activity.clearTabHighlights();
            FrameActivity.hideNavs();
            FrameActivity.showView(FrameActivity.fontsNav);
            FrameActivity.showView(FrameActivity.textNav);

            TextView newText = new TextView(owner.activity);
            newText.setText(enteredText);
            newText.setSingleLine(true);
            newText.setIncludeFontPadding(false);
            // The size is dimScale plus 32 in scaled pixels; for example, dimScale 8 gives 40sp.
            newText.setTextSize(owner.activity.dimScale + 32.0f);
            newText.setTextColor(owner.activity.getResources().getColor(R.color.sub_color));
            RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            textLayout.topMargin = -5;
            newText.setLayoutParams(textLayout);
            newText.setOnTouchListener(new ViewTransformListener());

            // The view is added before its border drawable is set.
            owner.activity.rootLayout.addView(newText);

            newText.setBackgroundResource(R.drawable.text_border);

            // Replaces the previous selection, so later edit, size, font, color and hide actions
            // target this view.
            FrameActivity.placeholderText = newText;

            // Counted against maxTexts before the add dialog opens again.
            owner.activity.textCount++;
            owner.activity.textViews.add(newText);

        }
    }

}
