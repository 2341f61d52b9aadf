/*
 * Each font tile holds its asset file name; a tap starts a new ApplyFontTask, which loads that
 * font and sets it on the title.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class DashFontClickListener implements View.OnClickListener {
    final LoadFontsTask parent;
    final String fontName;

    DashFontClickListener(LoadFontsTask loadFontsTask, String file) {
        parent = loadFontsTask;
        fontName = file;
    }

    @Override
    public void onClick(View v) {
        new ApplyFontTask(this).execute();
    }
}
