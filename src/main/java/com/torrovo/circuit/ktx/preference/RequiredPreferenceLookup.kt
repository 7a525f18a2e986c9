/*
 * Acts as a property-lookup function: given a KProperty, it returns the preference stored under
 * the fixed key, or throws IllegalStateException naming both key and property.
 */
package com.torrovo.circuit.ktx.preference

import androidx.preference.Preference

import unnamed.PreferenceRegistry
import kotlin.reflect.KProperty

class RequiredPreferenceLookup(
        private val registry: PreferenceRegistry,
        private val key: String
) : (KProperty<*>) -> Preference {

    /**
     * Look up preference by [key].
     */
    override fun invoke(desc: KProperty<*>): Preference =
            registry.preferenceFinder.findPreference<Preference>(key)
                    ?: error("Preference KEY $key for '${desc.name}' not found.")
}
