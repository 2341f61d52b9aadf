/*
 * Moves from album selection to the chosen editor once at least two images are picked. The forWhat
 * intent extra chooses CollageActivity or ScrapActivity. The selected URI strings pass on as
 * uris_list, and the albums screen finishes. With fewer than two selections the click only shows a
 * toast.
 */
package tk.ixdenor.instacrop;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class AlbumsNextClickListener implements View.OnClickListener {
    private final AlbumsActivity activity;

    AlbumsNextClickListener(AlbumsActivity albumsActivity) {
        activity = albumsActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.selectedCount < 2) {
                Toast.makeText(activity, R.string.collage_less_images_alert, Toast.LENGTH_LONG).show();
            } else {
                String forWhat = activity.getIntent().getExtras().getString("forWhat");

                // Any other forWhat value does nothing. If the extras or forWhat are missing, the
                // exception is caught below and only logged.
                if (forWhat.equals("collage")) {
                    Intent collageIntent = new Intent(activity, CollageActivity.class);
                    collageIntent.putStringArrayListExtra("uris_list", activity.selectedUris);
                    activity.startActivity(collageIntent);
                    activity.finish();
                } else if (forWhat.equals("scrapbook")) {
                    Intent scrapIntent = new Intent(activity, ScrapActivity.class);
                    scrapIntent.putStringArrayListExtra("uris_list", activity.selectedUris);
                    activity.startActivity(scrapIntent);
                    activity.finish();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
