/*
 * Turns the text entered in the add-text dialog into a new movable TextView on the collage. Empty
 * input only shows a toast. Otherwise the editor switches to its text tools. The next free slot of
 * textViewsArr is filled, and the view is added to rootLayout and made the current label in
 * statusLabel. Last, textCount advances, so the next add uses the following slot.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

class AddTextInputCallback implements com.afollestad.materialdialogs.MaterialDialog.InputCallback {
    private final AddTextClickListener owner;

    AddTextInputCallback(AddTextClickListener addTextClickListener) {
        owner = addTextClickListener;
    }

    @Override
    public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input) {
        String inputText = input.toString();
        // Only zero-length input is refused. Text made only of spaces is accepted.
        if (inputText.matches("")) {
            Toast.makeText(owner.activity, R.string.text_empty, Toast.LENGTH_SHORT).show();
        } else {
            CollageActivity.resetButtonColors();
            owner.activity.setViewColor(CollageActivity.textBtn, R.color.sub_color);
            owner.activity.resetEditorState();
            CollageActivity.hideAllNavs();
            CollageActivity.showView(CollageActivity.fontsNav);
            CollageActivity.showView(CollageActivity.textNav);

            // The caller allowed this dialog only while textCount < maxText, so this slot is
            // within the cap.
            owner.activity.textViewsArr[owner.activity.textCount] = new TextView(owner.activity);
            owner.activity.textViewsArr[owner.activity.textCount].setText(inputText);
            owner.activity.textViewsArr[owner.activity.textCount].setSingleLine(true);
            owner.activity.textViewsArr[owner.activity.textCount].setIncludeFontPadding(false);
            // The size is defaultScale plus 32 in the default scaled-pixel unit. For example, a
            // defaultScale of 0 gives 32sp.
            owner.activity.textViewsArr[owner.activity.textCount].setTextSize(owner.activity.defaultScale + 32);
            owner.activity.textViewsArr[owner.activity.textCount].setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = -5;
            owner.activity.textViewsArr[owner.activity.textCount].setLayoutParams(params);
            owner.activity.textViewsArr[owner.activity.textCount].setOnTouchListener(new CollageTextTouchListener());
            owner.activity.rootLayout.addView(owner.activity.textViewsArr[owner.activity.textCount]);

            owner.activity.textViewsArr[owner.activity.textCount].setBackgroundResource(R.drawable.text_border);
            // The edit, hide and size listeners act on statusLabel, so the new label becomes their
            // target.
            CollageActivity.statusLabel = owner.activity.textViewsArr[owner.activity.textCount];
            // The count goes up last, so every line above addresses the same slot.
            owner.activity.textCount++;
        }
    }
}
