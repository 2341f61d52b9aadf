/*
 * Lists the font files under assets/fonts in the background. On the UI thread it then adds one
 * "Az" preview TextView per font to the fonts layout, each drawn in its own typeface and wired to
 * a FontClickListener. Progress shows before the listing and hides after the previews are built.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;

class FontLoadTask extends AsyncTask<Void, Void, Void> {
    final CollageActivity activity;

    FontLoadTask(CollageActivity a) {
        activity = a;
    }

    protected Void loadFontNames(Void... params) {
        try {
            // If the listing throws, fontNames keeps whatever value it had before.
            activity.fontNames = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showFonts(Void res) {
        for (final String i : activity.fontNames) {
            TextView fontPreviewImg = new TextView(activity);

            try {
                // Opening and closing the asset only probes it. A failure is logged and the
                // preview is still added.
                activity.getAssets().open("fonts/" + i).close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            fontPreviewImg.setOnClickListener(new FontClickListener(this, i));

            try {
                fontPreviewImg.setText("Az");
                fontPreviewImg.setPadding(10, 0, 10, 0);
                fontPreviewImg.setTextSize(24);
                fontPreviewImg.setTextColor(Color.BLACK);
                fontPreviewImg.setBackgroundColor(Color.TRANSPARENT);

                // Each preview overwrites the activity's shared typeface, so after the loop that
                // field holds the last listed font.
                activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + i);
                fontPreviewImg.setTypeface(activity.typeface);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            activity.fontsLayout.addView(fontPreviewImg);
        }

        activity.hideProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadFontNames(params);
    }

    @Override
    protected void onPostExecute(Void res) {
        showFonts(res);
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }
}
