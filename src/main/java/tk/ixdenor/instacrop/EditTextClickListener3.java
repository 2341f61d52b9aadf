package tk.ixdenor.instacrop;

import android.text.InputType;
import android.view.View;

class EditTextClickListener3 implements View.OnClickListener {

    final PipActivity activity;

    EditTextClickListener3(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            PipActivity.hideView(PipActivity.fontsNav);
            activity.resetButtonBackgrounds();
            activity.setViewBackgroundColor(activity.textBtn, activity.getResources().getColor(R.color.pressed_color));
            // The dialog is prefilled with the current label text. If no label exists, this throws
            // after the navs and buttons have already been reset, and no dialog opens.
            String previousInput = PipActivity.labelText.getText().toString();
            new com.afollestad.materialdialogs.k(activity)
                    .b(R.string.enter_your_text)
                    .d(R.string.ok)
                    .f(R.string.cancel)
                    .a(com.afollestad.materialdialogs.ae.LIGHT)
                    .g(InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                            | InputType.TYPE_CLASS_TEXT)
                    .a("", previousInput, new EditTextInputCallback3(this))
                    .a(new EditTextDialogCallback2(this))
                    .f();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
