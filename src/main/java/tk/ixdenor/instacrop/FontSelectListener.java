/*
 * Click handler for one font sample. Each click runs a PipFontLoadTask, which loads
 * fonts/<fontName> and applies it to the label text.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FontSelectListener implements View.OnClickListener {
    final FontListLoadTask parent;
    final String fontName;

    FontSelectListener(FontListLoadTask fontListLoadTask, String font) {
        parent = fontListLoadTask;
        fontName = font;
    }

    @Override
    public void onClick(View view) {
        PipFontLoadTask task = new PipFontLoadTask(this);
        task.execute();
    }
}
