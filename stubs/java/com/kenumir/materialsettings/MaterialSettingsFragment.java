// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): the fragment listing the settings items.
package com.kenumir.materialsettings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.kenumir.materialsettings.storage.StorageInterface;

import java.util.ArrayList;
import java.util.List;

public class MaterialSettingsFragment extends Fragment {
    private final List<MaterialSettingsItem> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() { return items.size(); }
        public Object getItem(int position) { return items.get(position); }
        public long getItemId(int position) { return position; }
        public View getView(int position, View convertView, ViewGroup parent) { return items.get(position).getView(parent.getContext()); }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> items.get(position).onItemClick());
        return list;
    }

    void addItem(MaterialSettingsItem item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    MaterialSettingsItem getItem(String name) {
        for (MaterialSettingsItem item : items) if (name.equals(item.getName())) return item;
        return null;
    }

    public StorageInterface getStorageInterface() { return ((MaterialSettingsActivity) getActivity()).getStorageInterface(); }

    public void refresh() { adapter.notifyDataSetChanged(); }
}
