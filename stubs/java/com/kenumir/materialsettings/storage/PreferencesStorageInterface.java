// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): keeps values in the
// <package>_materialsettings SharedPreferences.
package com.kenumir.materialsettings.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStorageInterface implements StorageInterface {
    private final SharedPreferences prefs;

    public PreferencesStorageInterface(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_materialsettings", Context.MODE_PRIVATE);
    }

    public void save(String key, boolean value) { prefs.edit().putBoolean(key, value).commit(); }

    public boolean load(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }
}
