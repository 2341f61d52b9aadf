/*
 * Static helpers that fetch the default SharedPreferences again on every call, so they keep no
 * instance or cached state.
 */
package tk.ixdenor.instacrop;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and commits values of the default shared preferences.
 */
public class PrefsHelper {
	/**
	 * Returns defValue when the key is absent; a non-int value stored under the key throws
	 * ClassCastException.
	 */
	public static int getInt(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		// commit() writes synchronously on the calling thread; its boolean result is discarded.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}
