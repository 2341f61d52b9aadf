// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): the base of the settings rows.
package com.kenumir.materialsettings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MaterialSettingsItem {
    protected final MaterialSettingsFragment fragment;
    private final String name;

    public MaterialSettingsItem(MaterialSettingsFragment fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    public String getName() { return name; }

    public abstract View getView(Context context);

    public void onItemClick() {}

    /** A row with the title over the subtitle. */
    protected static LinearLayout textRow(Context context, String title, String subtitle) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(subtitle);
        subtitleView.setTextSize(13);
        row.addView(titleView);
        row.addView(subtitleView);
        return row;
    }
}
