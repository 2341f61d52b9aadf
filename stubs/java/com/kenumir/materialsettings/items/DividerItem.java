// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): a thin line between rows.
package com.kenumir.materialsettings.items;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.kenumir.materialsettings.MaterialSettingsFragment;
import com.kenumir.materialsettings.MaterialSettingsItem;

public class DividerItem extends MaterialSettingsItem {
    public DividerItem(MaterialSettingsFragment fragment) { super(fragment, null); }

    @Override
    public View getView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
