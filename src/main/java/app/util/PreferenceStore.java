/*
 * Base for typed preference access: it opens one SharedPreferences file from the application
 * context and turns string-resource ids into key names. Most getters and every setter take an
 * optional trailing SharedPreferences, and pickPrefs uses the first one given or else the store's
 * own file. Subclasses such as AppPrefs build named accessors on these calls.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        // Keeping the application context means a passed-in Activity is not held for the life of
        // the store.
        this.context = context.getApplicationContext();
        // The fixed name is not empty, so the file opened has that name; only an empty name would
        // switch to the package name plus _preferences.
        String name = TextUtils.isEmpty("com.alvaria.hitech.compactlauncher") ? this.context
                .getPackageName() + "_preferences" : "com.alvaria.hitech.compactlauncher";
        this.prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final SharedPreferences pickPrefs(SharedPreferences... preferences) {
        return preferences.length > 0 ? preferences[0] : prefs;
    }

    public final String resolveKey(int keyResId) {
        return context.getString(keyResId);
    }

    /**
     * Takes no extra preferences and always reads the store's own file. A stored value of another
     * type makes SharedPreferences throw ClassCastException, which is turned into the default
     * here.
     */
    public final boolean getBoolean(int keyResId, boolean defaultValue) {
        String key = resolveKey(keyResId);
        SharedPreferences preferences = prefs;
        try {
            return pickPrefs(preferences).getBoolean(key, defaultValue);
        } catch (ClassCastException ignored) {
            return defaultValue;
        }
    }

    public final int getInt(int keyResId, int defaultValue, SharedPreferences... preferences) {
        String key = resolveKey(keyResId);
        try {
            return pickPrefs(preferences).getInt(key, defaultValue);
        } catch (ClassCastException ignored) {
            return defaultValue;
        }
    }

    /**
     * Unlike the boolean and int readers, this does not catch ClassCastException, so a stored
     * non-string value makes the exception reach the caller.
     */
    public final String getString(int keyResId, String defaultValue, SharedPreferences... preferences) {
        return pickPrefs(preferences).getString(resolveKey(keyResId), defaultValue);
    }

    public final void putBoolean(int keyResId, boolean value, SharedPreferences... preferences) {
        // apply updates memory at once and writes to disk in the background, so a failed write is
        // not reported to the caller.
        pickPrefs(preferences).edit().putBoolean(resolveKey(keyResId), value).apply();
    }

    public final void putInt(int keyResId, int value, SharedPreferences... preferences) {
        pickPrefs(preferences).edit().putInt(resolveKey(keyResId), value).apply();
    }

    public final void putString(int keyResId, String value, SharedPreferences... preferences) {
        pickPrefs(preferences).edit().putString(resolveKey(keyResId), value).apply();
    }
}
