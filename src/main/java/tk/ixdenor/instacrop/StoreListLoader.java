/*
 * Requests the store's item list for the activity's store type and wires up the grid. onPreExecute
 * shows progress, and the background step picks the list URL and issues the request with a
 * StoreListResponseHandler. onPostExecute attaches the click listener and hides progress once the
 * request is issued; the list contents arrive later through the handler.
 */
package tk.ixdenor.instacrop;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

class StoreListLoader extends AsyncTask {

    final StoreActivity activity;

    StoreListLoader(StoreActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("LongLogTag")
    protected Void loadStoreList(Void[] params) {
        // Each known store type maps to its own list endpoint; an unrecognised type leaves listUrl
        // unchanged.
        if (this.activity.storeType.equals("stickers"))
            this.activity.listUrl = "https://www.store-api.example/api/store/getStickersList";
        else
            if (this.activity.storeType.equals("backgrounds"))
                this.activity.listUrl = "https://www.store-api.example/api/store/getBackgroundsList";
            else
                if (this.activity.storeType.equals("pips"))
                    this.activity.listUrl = "https://www.store-api.example/api/pip/getPips";
                else
                    if (this.activity.storeType.equals("frames"))
                        this.activity.listUrl = "https://www.store-api.example/api/store/getFramesList";
                    else
                        if (this.activity.storeType.equals("borders"))
                            this.activity.listUrl = "https://www.store-api.example/api/store/getBordersList";
        // The list is delivered asynchronously to StoreListResponseHandler
        com.github.kittinunf.fuel.Fuel.INSTANCE.get(this.activity.listUrl, null).responseString(new StoreListResponseHandler(this));
        return null;
    }

    protected void onStoreListLoaded(Void result) {
        // The click listener shares this loader, giving download tasks access to the activity's
        // lists.
        this.activity.storeGrid.setOnItemClickListener(new StoreItemClickListener(this));
        this.activity.hideProgress();
    }

    @Override
    @SuppressLint("LongLogTag")
    protected Object doInBackground(Object[] params) {
        return this.loadStoreList(null);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onStoreListLoaded((Void) result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.showProgress();
    }
}
