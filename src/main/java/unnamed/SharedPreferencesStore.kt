package unnamed

import android.content.SharedPreferences

/**
 * The app's key-value store (sessions, server settings, cookies) in SharedPreferences.
 */
class SharedPreferencesStore(private val preferences: SharedPreferences) : KeyValueStore {

    override fun get(key: String?): String? = preferences.getString(key, null)

    override fun put(key: String?, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
