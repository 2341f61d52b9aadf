package tk.ixdenor.instacrop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Grid adapter showing one sticker per name, from assets/stickers/folder or from folder under the
 * files dir. Position i shows names[i], the array the click listeners index too.
 */
public class StickerAdapter extends BaseAdapter {

    final Context context;
    final String[] names;
    final String folder;
    final boolean fromAssets;

    public StickerAdapter(Context context, String[] names, String folder, boolean fromAssets) {
        this.context = context;
        this.names = names;
        this.folder = folder;
        this.fromAssets = fromAssets;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        // Only a fresh ImageView gets layout params: full width, and 72 dp tall, which is 144 px
        // at density 2. A recycled cell keeps the params it already has.
        if (view == null) {
            view = new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (72 * context.getResources().getDisplayMetrics().density)));
        }
        ImageLoader.getInstance().displayImage(fromAssets ? "assets://stickers/" + folder + "/" + names[position]
                : "file://" + context.getFilesDir().getAbsolutePath() + "/" + folder + "/" + names[position], view);
        return view;
    }
}
