/*
 * Loads the clicked font's typeface from assets "fonts/<name>" into activity.typeface on a worker
 * thread. It then sets that typeface on the shared label on the UI thread.
 */
package tk.ixdenor.instacrop;

import android.graphics.Typeface;
import android.os.AsyncTask;

class ScrapFontApplyTask extends AsyncTask<Void, Void, Void> {

    final ScrapFontClickListener click;

    ScrapFontApplyTask(ScrapFontClickListener click) {
        this.click = click;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadTypeface();
    }

    @Override
    protected void onPostExecute(Void v) {
        applyTypeface(v);
    }
    
    protected Void loadTypeface(Void... params) {
        try {
            click.task.activity.typeface = Typeface.createFromAsset(click.task.activity.getAssets(), "fonts/" + click.fontName);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    protected void applyTypeface(Void v) {
        // Reads the shared typeface field, which FontListTask's preview loop also writes.
        ScrapActivity.label.setTypeface(click.task.activity.typeface);
    }
}
