// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): the settings screen base, showing the
// added items as a list in its fragment.
package com.kenumir.materialsettings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.kenumir.materialsettings.storage.StorageInterface;

public abstract class MaterialSettingsActivity extends AppCompatActivity {
    private final MaterialSettingsFragment fragment = new MaterialSettingsFragment();
    private StorageInterface storageInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storageInterface = initStorageInterface();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    public abstract StorageInterface initStorageInterface();

    public StorageInterface getStorageInterface() { return storageInterface; }

    public MaterialSettingsFragment getFragment() { return fragment; }

    public void addItem(MaterialSettingsItem item) { fragment.addItem(item); }

    public MaterialSettingsItem getItem(String name) { return fragment.getItem(name); }
}
