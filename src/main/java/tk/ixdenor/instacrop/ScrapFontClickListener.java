/*
 * Font button handler that starts a ScrapFontApplyTask; this listener supplies the font name and,
 * through its task, the activity.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class ScrapFontClickListener implements View.OnClickListener {
    final FontListTask task;
    final String fontName;
    
    ScrapFontClickListener(FontListTask task, String fontName) {
        this.task = task;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View v) {
        new ScrapFontApplyTask(this).execute();
    }
}
