/*
 * Starts a new FontApplyTask for its font file on every tap. The FontLoadTask is kept so that task
 * can reach the activity.
 */
package tk.ixdenor.instacrop;

import android.view.View;

class FontClickListener implements View.OnClickListener {
    final FontLoadTask task;
    final String fontName;

    FontClickListener(FontLoadTask t, String f) {
        task = t;
        fontName = f;
    }

    @Override
    public void onClick(View v) {
        new FontApplyTask(this).execute();
    }
}
