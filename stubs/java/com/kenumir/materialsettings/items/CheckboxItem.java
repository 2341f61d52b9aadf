// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): a row with a check box; a click toggles
// it, stores the value and tells the listener.
package com.kenumir.materialsettings.items;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.kenumir.materialsettings.MaterialSettingsFragment;
import com.kenumir.materialsettings.MaterialSettingsItem;

public class CheckboxItem extends MaterialSettingsItem {
    public interface OnCheckedChangeListener {
        void onCheckedChange(CheckboxItem item, boolean isChecked);
    }

    private String title, subtitle;
    private boolean defaultValue;
    private OnCheckedChangeListener listener;

    public CheckboxItem(MaterialSettingsFragment fragment, String name) { super(fragment, name); }

    public CheckboxItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public CheckboxItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CheckboxItem setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public CheckboxItem setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean isChecked() { return fragment.getStorageInterface().load(getName(), defaultValue); }

    @Override
    public View getView(Context context) {
        LinearLayout row = new LinearLayout(context);
        LinearLayout text = textRow(context, title, subtitle);
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        CheckBox box = new CheckBox(context);
        box.setChecked(isChecked());
        box.setClickable(false);
        box.setFocusable(false);
        row.addView(box);
        return row;
    }

    @Override
    public void onItemClick() {
        boolean checked = !isChecked();
        fragment.getStorageInterface().save(getName(), checked);
        if (listener != null) listener.onCheckedChange(this, checked);
        fragment.refresh();
    }
}
