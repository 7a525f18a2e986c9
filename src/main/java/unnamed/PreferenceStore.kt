/*
 * Wraps SharedPreferences with typed getters and setters. Each write opens an editor and commits
 * it on the calling thread before returning. booleanPreference turns a key into a delegated
 * property that uses the same store.
 */
package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceStore(val prefs: SharedPreferences) {

	fun clear() {
		prefs.edit().run {
			clear()
			// commit returns whether the write succeeded, but that result is ignored here.
			commit()
		}
	}

	fun remove(key: String) {
		prefs.edit().run {
			remove(key)
			commit()
		}
	}

	fun getBoolean(key: String, defaultValue: Boolean): Boolean {
		return prefs.getBoolean(key, defaultValue)
	}

	fun getString(key: String): String {
		// A missing key gives the empty default.
		return prefs.getString(key, "").toString()
	}

	fun getLong(key: String): Long {
		// A missing key gives 0.
		return prefs.getLong(key, 0L)
	}

	fun getStringOrNull(key: String): String? {
		return prefs.getString(key, null)
	}

	fun getStringOrDefault(key: String, default: String): String {
		// The elvis operator turns a null from the platform call into the default.
		return prefs.getString(key, default) ?: default
	}

	fun putLong(key: String, value: Long) {
		prefs.edit().run {
			putLong(key, value)
			commit()
		}
	}

	fun putBoolean(key: String, value: Boolean) {
		prefs.edit().run {
			putBoolean(key, value)
			commit()
		}
	}

	fun setString(key: String, value: String?) {
		// A null value removes the key, because SharedPreferences.Editor.putString treats null
		// like remove.
		putString(key, value)
	}

	fun putString(key: String, value: String?) {
		prefs.edit().run {
			putString(key, value)
			commit()
		}
	}

	/**
	 * A Boolean property kept under key: each read and write goes to the store.
	 */
	fun booleanPreference(key: String, defaultValue: Boolean = false): ReadWriteProperty<Any?, Boolean> =
		object : ReadWriteProperty<Any?, Boolean> {
			// The default is returned when the key is absent. It is never written back.
			override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = getBoolean(key, defaultValue)

			override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = putBoolean(key, value)
		}
}
