/*
 * Finds a preference by key, cast to the caller's chosen type.
 */
package unnamed

import androidx.preference.Preference

interface PreferenceLookup {
    fun <V : Preference?> findPreference(key: CharSequence?): V?
}
