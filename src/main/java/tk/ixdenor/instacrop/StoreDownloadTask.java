/*
 * Downloads the zip of one tapped store entry, installs it, records it as installed and closes the
 * store with its id as the result. onPreExecute shows an indeterminate dialog on the activity, and
 * doInBackground downloads into the entry's private app folder. On success onPostExecute unzips,
 * appends an installed-item record to the activity's storeInJson, saves that array to preferences
 * under a key for the store type, and finishes the activity. All per-entry data is read from the
 * activity's parallel lists at the same position, so those lists must stay aligned with the grid.
 */
package tk.ixdenor.instacrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class StoreDownloadTask extends AsyncTask {

    final StoreItemClickListener clickListener;
    /**
     * Grid position of the tapped entry; it indexes zipFiles, folders, itemIds, titles, prices and
     * types alike.
     */
    final int position;

    StoreDownloadTask(StoreItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    protected String downloadStoreItem(String[] urls) {
        // getDir with MODE_PRIVATE gives the app-private directory named by this entry's folder
        // value, creating it if needed.
        String folderPath = this.clickListener.task.activity.appContext.getDir((String) this.clickListener.task.activity.folders.get(this.position), Context.MODE_PRIVATE).getAbsolutePath();
        Log.i("Store", "folder  path: " + folderPath);
        return FileUtils.downloadFile(urls[0], folderPath);
    }

    protected void onDownloadFinished(String result) {
        // An empty result is treated as a failed download and only shows a toast.
        if (result.equals("")) {
            Toast.makeText(this.clickListener.task.activity, R.string.cant_load_store, Toast.LENGTH_SHORT).show();
        } else if (FileUtils.unzip(result, this.clickListener.task.activity.appContext, (String) this.clickListener.task.activity.folders.get(this.position))) {
            try {
                // Square-item stores read the installed record from conf.json via
                // FileUtils.readFile; other stores build it from the listed fields.
                if (this.clickListener.task.activity.storeType.equals("pips") || this.clickListener.task.activity.storeType.equals("frames") || this.clickListener.task.activity.storeType.equals("borders")) {
                    String config = FileUtils.readFile(this.clickListener.task.activity.appContext, "conf.json");
                    JSONObject jsonObject = new JSONObject(config);
                    this.clickListener.task
                            .activity.storeInJson.put(jsonObject);
                    // The whole array, including earlier installs, is serialized and saved under
                    // the key for the store type.
                    String storeIn = this.clickListener.task.activity.storeInJson.toString();
                    Log.i("store_activity", "new Store In: " + storeIn);
                    if (this.clickListener.task.activity.storeType.equals("pips"))
                        PrefsHelper.putString(this.clickListener.task.activity.getApplicationContext(), "pips_store_in", storeIn);
                    else if (this.clickListener.task.activity.storeType.equals("frames"))
                        PrefsHelper.putString(this.clickListener.task.activity.getApplicationContext(), "frames_store_in", storeIn);
                    else if (this.clickListener.task.activity.storeType.equals("borders"))
                        PrefsHelper.putString(this.clickListener.task.activity.getApplicationContext(), "borders_store_in", storeIn);
                    Intent intent = new Intent();
                    // The caller receives the new item's id under the extra name result.
                    intent.putExtra("result", jsonObject.getString("id"));
                    this.clickListener.task.activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    // For example, position 1 with itemIds ["5","9"] records id "9" together with
                    // the folder, title, price and type at index 1.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", this.clickListener.task.activity.itemIds.get(this.position));
                    jsonObject.put("folder", this.clickListener.task.activity.folders.get(this.position));
                    jsonObject.put("title", this.clickListener.task.activity.titles.get(this.position));
                    jsonObject.put("price", this.clickListener.task.activity.prices.get(this.position));
                    jsonObject.put("type", this.clickListener.task.activity.types.get(this.position));
                    this.clickListener.task.activity.storeInJson.put(jsonObject);
                    String storeIn = this.clickListener.task.activity.storeInJson.toString();
                    Log.i("store_activity", "new Store In: " + storeIn);
                    if (this.clickListener.task.activity.storeType.equals("stickers"))
                        PrefsHelper.putString(this.clickListener.task.activity.getApplicationContext(), "stickers_store_in", storeIn);
                    else if (this.clickListener.task.activity.storeType.equals("backgrounds"))
                        PrefsHelper.putString(this.clickListener.task.activity.getApplicationContext(), "backgrounds_store_in", storeIn);
                    Intent intent = new Intent();
                    intent.putExtra("result", jsonObject.getString("id"));
                    this.clickListener.task.activity.setResult(Activity.RESULT_OK, intent);
                }
                // Runs only after a successful install; finish closes the store and delivers the
                // RESULT_OK intent set above.
                this.clickListener.task.activity.loadInterstitialAd();
                this.clickListener.task.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this.clickListener.task.activity, R.string.cant_load_store, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.clickListener.task.activity, R.string.cant_load_store, Toast.LENGTH_SHORT).show();
        }
        // Dismissed after every outcome handled here, including the failure toasts, since
        // onPreExecute always shows it.
        this.clickListener.task.activity.materialDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast works because StoreItemClickListener passes a String[] as the varargs array
        // itself, so its runtime type is String[]; only the first URL is used.
        return this.downloadStoreItem((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onDownloadFinished((String) result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so onDownloadFinished can dismiss it after the
        // download.
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.clickListener.task.activity).title(R.string.downloading).content(R.string.please_wait).progress(true, 0).theme(com.afollestad.materialdialogs.Theme.LIGHT);
        this.clickListener.task.activity.materialDialog = builder.build();
        this.clickListener.task.activity.materialDialog.show();
    }
}
