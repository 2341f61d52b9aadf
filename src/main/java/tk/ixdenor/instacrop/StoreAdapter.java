/*
 * Feeds store entries from a JSONArray into a grid, one recycled cell per entry. The constructor
 * picks a placeholder image and cache settings once, and getView fills each cell from the entry at
 * its position. Pip, frame and border stores show the entry's thumb image with the label hidden;
 * other stores show the cover image plus a label chosen by the entry's type.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreAdapter extends BaseAdapter {
    /**
     * Read on every getCount call, so the count follows the array as it stands when the grid asks.
     */
    JSONArray items;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    private Context context;
    private String storeType;

    public StoreAdapter(Context context, JSONArray items, String storeType) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.storeType = storeType;
        // Pip, frame and border stores use the square loading drawable; every other store type
        // uses the store loading drawable.
        int loadingResource = storeType.equals("pips") || storeType.equals("frames") || storeType.equals("borders") ? R.drawable.square_loading : R.drawable.store_loading;
        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel and drops alpha.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResource)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {

        return this.items.length();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than the JSON entry.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A cell is inflated only when no recycled view is offered; its child views are looked up
        // once and kept in a ViewHolder tag, so reused cells skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store, parent, false);
            holder = new ViewHolder();
            assert convertView != null;
            holder.image = (ImageView) convertView.findViewById(R.id.item_store);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_type_txt);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        // Display sticker type
        try {
            JSONObject temp = items.getJSONObject(position);
            // A missing cover or type field throws JSONException, which is caught below.
            if (!(storeType.equals("pips") || storeType.equals("frames") || storeType.equals("borders"))) {
                holder.typeText.setVisibility(View.VISIBLE);
                String url = temp.getString("cover");
                ImageLoader.getInstance().displayImage(url, holder.image, imageOptions);
                String type = temp.getString("type");
                if (type.equals("free")) {
                    holder.typeText.setTextColor(Color.parseColor("#001DB1"));
                    holder.typeText.setBackgroundResource(R.drawable.store_free_border);
                    holder.typeText.setText("Free");
                } else if (type.equals("video")) {
                    holder.typeText.setTextColor(Color.parseColor("#B66100"));
                    holder.typeText.setText("Watch video");
                    // The video label's border background is applied only on API 16 and above; on
                    // older versions the label keeps its current background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        holder.typeText.setBackgroundResource(R.drawable.store_video_border);
                    }
                }
            } else {
                    ImageLoader.getInstance().displayImage(temp.getString("thumb"), holder.image, imageOptions);
                holder.typeText.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
