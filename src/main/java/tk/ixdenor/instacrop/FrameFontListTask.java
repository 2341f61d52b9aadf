/*
 * Fills the fonts panel with one "Az" preview button for each file in the assets fonts folder. The
 * folder is listed in the background. Then, on the UI thread, each button gets its font's typeface
 * and a FrameFontClickListener. The progress indicator is shown from the start of the task to its
 * end.
 */
package tk.ixdenor.instacrop;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;

class FrameFontListTask extends AsyncTask<Void, Void, Void> {

    final FrameActivity activity;

    FrameFontListTask(FrameActivity activity) {super();
        this.activity = activity;}

    @Override
    protected void onPreExecute() {
        activity.showProgress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // On IOException, fontNames keeps its previous value, which onPostExecute then
            // iterates.
            activity.fontNames = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        for (String fontName : activity.fontNames) {
            final TextView btnFont = new TextView(activity);
            try {
                // Opens and closes the asset; an IOException is printed and the button is still
                // built and added.
                activity.getAssets().open("fonts/" + fontName).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            btnFont.setOnClickListener(new FrameFontClickListener(this, fontName));
            try {
                btnFont.setText("Az");
                btnFont.setPadding(10, 0, 10, 0);
                btnFont.setTextSize(24);
                btnFont.setTextColor(Color.WHITE);
                btnFont.setBackgroundColor(Color.TRANSPARENT);
                // fontTypeface is overwritten for each button, so after the loop it holds the last
                // font listed.
                activity.fontTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
                btnFont.setTypeface(activity.fontTypeface);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            activity.fontsLayout.addView(btnFont);
        }
        activity.hideProgress();
    }
}
