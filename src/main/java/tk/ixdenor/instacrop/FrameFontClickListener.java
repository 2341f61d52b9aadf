/*
 * Bound to one font button. Each click starts a LoadTypefaceTask for this fontName, which applies
 * the font to the placeholder text.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FrameFontClickListener implements View.OnClickListener{

    final FrameFontListTask owner;
    final String fontName;

    FrameFontClickListener(FrameFontListTask owner, String fontName) {
        this.owner = owner;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View view) {
        new LoadTypefaceTask(this).execute();
    }
}
