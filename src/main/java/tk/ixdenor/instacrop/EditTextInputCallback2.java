package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class EditTextInputCallback2 implements MaterialDialog.InputCallback {

    final EditTextClickListener2 owner;

    EditTextInputCallback2(EditTextClickListener2 owner) {this.owner = owner;}

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // Replaces the selected text without the empty check the add flow applies.
        FrameActivity.placeholderText.setText(input.toString());

    }

}
