/*
 * Builds the font picker: the asset listing runs in the background, and the tiles are built on the
 * UI thread between showing and dismissing the progress dialog. Each tile's click listener carries
 * its file name for ApplyFontTask.
 */
package tk.ixdenor.instacrop;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import java.io.IOException;

/**
 * Lists the font assets into fontNames, then adds an "Az" sample tile per font.
 */
class LoadFontsTask extends AsyncTask<Void, Void, Void> {
    final DashActivity activity;

    LoadFontsTask(DashActivity dashActivity) {
        activity = dashActivity;
    }

    //Image Fonts
    @Override
    protected Void doInBackground(Void... params) {
        try {
            activity.fontNames = activity.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (String fontName : activity.fontNames) {
            TextView tv = new TextView(activity);
            try {
                // The asset is opened and closed at once; an IOException is only printed, and the
                // tile is still added.
                activity.getAssets().open("fonts/" + fontName).close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            tv.setOnClickListener(new DashFontClickListener(this, fontName));

            try {
                tv.setText("Az");
                tv.setPadding(10, 0, 10, 0);
                tv.setTextSize(24);
                tv.setTextColor(0xff000000);
                tv.setBackgroundColor(0x0);
                // This overwrites the shared activity.typeface on each pass, so after the loop it
                // holds the last listed font until a tile is tapped.
                activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontName);
                tv.setTypeface(activity.typeface);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            activity.fontsLayout.addView(tv);
        }

        activity.dismissProgressDialog();
    }

    @Override
    protected void onPreExecute() {
        activity.showProgressDialog();
    }
}
