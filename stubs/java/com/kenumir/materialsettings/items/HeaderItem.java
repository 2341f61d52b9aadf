// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): a section header row.
package com.kenumir.materialsettings.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.kenumir.materialsettings.MaterialSettingsFragment;
import com.kenumir.materialsettings.MaterialSettingsItem;

public class HeaderItem extends MaterialSettingsItem {
    private String title;

    public HeaderItem(MaterialSettingsFragment fragment) { super(fragment, null); }

    public HeaderItem setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public View getView(Context context) {
        TextView view = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad / 4);
        view.setText(title);
        view.setTextColor(Color.rgb(0, 121, 107));
        view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }
}
