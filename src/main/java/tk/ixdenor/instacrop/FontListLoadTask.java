/*
 * Lists the font files in the fonts asset folder off the UI thread. It then adds to fontsLayout
 * one white "Az" sample per file, drawn in that file's typeface. Each sample gets a
 * FontSelectListener holding the file name, so a tap applies that font.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;

class FontListLoadTask extends AsyncTask<Void, Void, Void> {
    final PipActivity activity;

    FontListLoadTask(PipActivity pipActivity) {
        activity = pipActivity;
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            activity.fontFiles = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (String font : activity.fontFiles) {
            TextView fontTextView = new TextView(activity);

            try {
                // The asset is opened and closed only as a probe. A failure is printed and the
                // sample is still added.
                activity.getAssets().open("fonts/" + font).close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The listener is attached before styling, so a sample whose styling throws still
            // responds to taps.
            fontTextView.setOnClickListener(new FontSelectListener(this, font));

            try {
                fontTextView.setText("Az");
                fontTextView.setPadding(10, 0, 10, 0);
                fontTextView.setTextSize(24);
                fontTextView.setTextColor(Color.WHITE);
                fontTextView.setBackgroundColor(Color.TRANSPARENT);
                // activity.font is overwritten on every pass, so after the loop it holds the last
                // listed typeface until a font is picked.
                activity.font = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font);
                fontTextView.setTypeface(activity.font);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            activity.fontsLayout.addView(fontTextView);
        }

        activity.hideProgressDialog();
    }
}
