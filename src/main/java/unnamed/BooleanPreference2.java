/*
 * Caches one boolean preference under a fixed key. The value is read once on the first get,
 * falling back to defaultValue, and set writes it through to storage.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference2 {
    public final PreferencesProvider storage;
    public final String key;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean value;

    public BooleanPreference2(PreferencesProvider storage, String key, boolean defaultValue) {
        this.storage = storage;
        Utils.checkNotNull(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void set(boolean value) {
        SharedPreferences.Editor editor = storage.getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
        // set does not mark the value as loaded, so calling set before any get makes the next get
        // read the value again from storage.
        this.value = value;
    }

    public final boolean get() {
        if (!loaded) {
            loaded = true;
            value = storage.getPreferences().getBoolean(key, defaultValue);
        }
        return value;
    }
}
