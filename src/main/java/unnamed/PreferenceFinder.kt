/*
 * Delegates preference lookup to the fragment, passing a null key as an empty string.
 */
package unnamed

import androidx.preference.Preference

class PreferenceFinder(val fragment: PreferenceFragmentBase) : PreferenceLookup {
    override fun <V : Preference?> findPreference(key: CharSequence?): V? {
        return fragment.findPreference<Preference>(key ?: "") as V?
    }
}
