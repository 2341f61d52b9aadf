/*
 * Loads the picked images and places them as stickers. In the background the "uris_list" intent
 * extra becomes imageUris and each uri is decoded into activity.bitmaps. On the UI thread root
 * becomes a screen-wide square below adLayout, each bitmap is added through addSticker, and the
 * progress from onPreExecute is closed.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;

class ScrapLoadImagesTask extends AsyncTask {
    final ScrapActivity activity;

    ScrapLoadImagesTask(ScrapActivity scrapactivity) {
        this.activity = scrapactivity;
    }

    protected Void loadBitmaps(Void... avoid) {
        try {
            Bundle bundle = this.activity.getIntent().getExtras();
            this.activity.imageUris = bundle.getStringArrayList("uris_list");
            // sampleRatio is the image count, so more images decode smaller: three on a 1080-pixel
            // screen give 360-pixel bounds. An empty list never enters the loop, so nothing
            // divides by zero.
            this.activity.sampleRatio = this.activity.imageUris.size();
            // Each image is decoded at a fraction of the screen width
            for(int i = 0; i < this.activity.imageUris.size(); i++)
                try {
                    Bitmap bitmap = CropUtils.decodeRotatedBitmap(this.activity.context, Uri.parse((String)this.activity.imageUris.get(i)), this.activity.screenWidth / this.activity.sampleRatio, this.activity.screenWidth / this.activity.sampleRatio, this.activity.imageOrientation);
                    this.activity.bitmaps.add(bitmap);
                } catch(IOException e) {
                    e.printStackTrace();
                }

        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void showBitmaps(Void result) {
        // With at most one bitmap, a cant_get_image toast is shown and MainActivity is started
        // with FLAG_ACTIVITY_CLEAR_TOP before this activity finishes.
        if(this.activity.bitmaps.size() <= 1) {
            Toast.makeText(this.activity, R.string.cant_get_image, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.activity.screenWidth, this.activity.screenWidth);
        params.addRule(RelativeLayout.BELOW, this.activity.adLayout.getId());
        this.activity.root.setLayoutParams(params);
        for(int i = 0; i < this.activity.bitmaps.size(); i++) {
            new ImageView(this.activity);
            this.activity.addSticker((Bitmap)this.activity.bitmaps.get(i));
        }

        this.activity.backImage.setBackgroundColor(Color.BLACK);
        this.activity.dismissProgress();
    }

    protected Object doInBackground(Object[] avoid) {
        return loadBitmaps(null);
    }

    protected void onPostExecute(Object obj) {
        showBitmaps((Void)obj);
    }

    protected void onPreExecute() {
        this.activity.showProgress();
        this.activity.resetSelection();
    }
}
