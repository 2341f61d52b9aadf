// Stand-in for MaterialSettings (com.kenumir.materialsettings, not served): where settings rows keep their values.
package com.kenumir.materialsettings.storage;

public interface StorageInterface {
    void save(String key, boolean value);
    boolean load(String key, boolean defaultValue);
}
