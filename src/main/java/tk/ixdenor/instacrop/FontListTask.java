/*
 * Lists the font files under the assets "fonts" folder in the background, storing them in
 * activity.fontNames, which the UI step then reads. On the UI thread it adds one "Az" preview
 * button per font, drawn in that font's typeface. Each button is wired to a click listener that
 * applies its font to the label.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;

class FontListTask extends AsyncTask<Void, Void, Void> {

    final ScrapActivity activity;

    FontListTask(ScrapActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadFontNames();
    }

    @Override
    protected void onPostExecute(Void v) {
        showFonts(v);
    }

    protected Void loadFontNames(Void... params) {
        try {
            // If listing throws, fontNames keeps whatever value it had before.
            activity.fontNames = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    protected void showFonts(Void v) {
        for (String path : activity.fontNames) {
            TextView btn = new TextView(activity);
            try {
                // Opens and closes each asset only as a read check; an IOException is logged and
                // the button is still added.
                activity.getAssets().open("fonts/" + path).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            btn.setOnClickListener(new ScrapFontClickListener(this, path));
            try {
                btn.setText("Az");
                btn.setPadding(10, 0, 10, 0);
                btn.setTextSize(24.0f);
                btn.setTextColor(Color.BLACK);
                btn.setBackgroundColor(Color.TRANSPARENT);
                // activity.typeface is overwritten on each pass, so it ends as the last font in
                // the list.
                activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + path);
                btn.setTypeface(activity.typeface);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            activity.fontsLayout.addView(btn);
        }
        activity.dismissProgress();
    }
}
