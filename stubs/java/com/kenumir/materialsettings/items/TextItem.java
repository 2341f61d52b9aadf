// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): a clickable row with a title and a
// subtitle.
package com.kenumir.materialsettings.items;

import android.content.Context;
import android.view.View;

import com.kenumir.materialsettings.MaterialSettingsFragment;
import com.kenumir.materialsettings.MaterialSettingsItem;

public class TextItem extends MaterialSettingsItem {
    public interface OnClickListener {
        void onClick(TextItem item);
    }

    private String title, subtitle;
    private OnClickListener listener;

    public TextItem(MaterialSettingsFragment fragment, String name) { super(fragment, name); }

    public TextItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public TextItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public TextItem setOnclick(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateSubTitle(String subtitle) {
        this.subtitle = subtitle;
        fragment.refresh();
    }

    @Override
    public View getView(Context context) { return textRow(context, title, subtitle); }

    @Override
    public void onItemClick() {
        if (listener != null) listener.onClick(this);
    }
}
