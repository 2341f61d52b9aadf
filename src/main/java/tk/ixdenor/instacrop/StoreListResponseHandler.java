/*
 * Turns the store list response into the grid's data: it parses the JSON array, skips entries
 * already installed, and appends each remaining entry to the activity's jsonBuffer and to six
 * parallel lists at the same index. It then sets a StoreAdapter over jsonBuffer and lays out the
 * grid by store type. Any failed request or malformed entry ends in a toast.
 */
package tk.ixdenor.instacrop;

import android.util.Log;
import android.widget.Toast;

import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StoreListResponseHandler implements ResponseHandler {

    final StoreListLoader task;

    StoreListResponseHandler(StoreListLoader task) {
        this.task = task;
    }

    @Override
    public void failure(Request request, Response response, FuelError error) {
        // Only the exception message is logged; the grid is left as it was.
        String message = error.getException().getMessage();
        Log.i("store_activity", "DATA: " + message);
        Toast.makeText(this.task.activity, R.string.cant_load_store, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Request request, Response response, Object respond) {
        this.parseStoreList(request, response, (String) respond);
    }

    public void parseStoreList(Request request, Response response, String json) {
        Log.i("store_activity", "DATA: " + json);
        try {
            // The full array is kept, installed entries included.
            this.task.activity.storeJsonCopy = new JSONArray(json);
            int i = 0;
            while (i < this.task.activity.storeJsonCopy.length()) {
                JSONObject item = this.task.activity.storeJsonCopy.getJSONObject(i);
                // Logs thumb for square stores and cover otherwise; a missing field throws
                // JSONException and aborts the whole parse.
                Log.i("store_activity", "thumb: " + (this.task.activity.storeType.equals("pips") ? item.getString("thumb") : (this.task.activity.storeType.equals("frames") ? item.getString("thumb") : (this.task.activity.storeType.equals("borders") ? item.getString("thumb") : item.getString("cover")))));
                String zipFile = item.getString("zipfile");
                String id = item.getString("id");
                // Square-item stores leave folder, title, type and price as empty strings, so
                // every list still gets one value per entry.
                String price = "";
                String title = price;
                String folder = price;
                String type = price;
                if (!this.task.activity.storeType.equals("pips") && !this.task.activity.storeType.equals("frames") && !this.task.activity.storeType.equals("borders")) {
                    folder = item.getString("folder");
                    title = item.getString("title");
                    type = item.getString("type");
                    price = item.getString("price");
                }
                // Skip items that are already installed
                Boolean found = false;
                for (int j = 0; j < this.task.activity.storeInJson.length(); j++) {
                    // Uses Object.equals, so an installed record matches only if its id value is a
                    // String equal to this one.
                    if (this.task.activity.storeInJson.getJSONObject(j).get("id").equals(id)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // All seven appends happen together, keeping index i the same entry in
                    // jsonBuffer and every list. For example, with "7" installed and ids "5", "7",
                    // "9" received, grid positions 0 and 1 hold 5 and 9.
                    this.task.activity.jsonBuffer.put(item);
                    this.task.activity.zipFiles.add(zipFile);
                    this.task.activity.itemIds.add(id);
                    this.task.activity.folders.add(folder);
                    this.task.activity.titles.add(title);
                    this.task.activity.types.add(type);
                    this.task.activity.prices.add(price);
                }
                i += 1;
            }
            StoreAdapter adapter = new StoreAdapter(this.task.activity, this.task.activity.jsonBuffer, this.task.activity.storeType);
            this.task.activity.storeGrid.setAdapter(adapter);
            if (this.task.activity.storeType.equals("pips") || this.task.activity.storeType.equals("frames") || this.task.activity.storeType.equals("borders")) {
                // Square stores use three columns with 10-pixel gaps; others use one column with
                // no spacing.
                this.task.activity.storeGrid.setNumColumns(3);
                this.task.activity.storeGrid.setVerticalSpacing(10);
                this.task.activity.storeGrid.setHorizontalSpacing(10);
            } else {
                this.task.activity.storeGrid.setNumColumns(1);
                this.task.activity.storeGrid.setVerticalSpacing(0);
                this.task.activity.storeGrid.setHorizontalSpacing(0);
            }
        } catch (JSONException e) {
            Log.e("JSONException", "Error: " + e.toString());
            Toast.makeText(this.task.activity, R.string.cant_load_store, Toast.LENGTH_SHORT).show();
        }
    }
}
