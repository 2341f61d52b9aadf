/*
 * Writes the text confirmed in the edit dialog back into the shared placeholder text view,
 * replacing its content.
 */
package tk.ixdenor.instacrop;

import com.afollestad.materialdialogs.MaterialDialog;

class FrameEditTextInputCallback implements MaterialDialog.InputCallback {

    final FrameEditTextClickListener owner;

    FrameEditTextInputCallback(FrameEditTextClickListener owner) {this.owner = owner;}

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // No empty check is made here, unlike the add path.
        FrameActivity.placeholderText.setText(input.toString());

    }

}
