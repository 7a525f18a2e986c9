package com.torrovo.circuit.ktx.preference

import androidx.preference.Preference

import unnamed.PreferenceRegistry
import unnamed.PropertyDescriptor

/**
 * Resolves a preference by key for the described property; a missing key throws
 * IllegalStateException naming both.
 */
class RequiredPreferenceLookup(
        private val registry: PreferenceRegistry,
        private val key: String
) : (PropertyDescriptor) -> Preference {

    /**
     * Look up preference by [key].
     */
    override fun invoke(desc: PropertyDescriptor): Preference =
            registry.preferenceFinder.findPreference(key)
                    ?: error("Preference KEY $key for '${desc.name}' not found.")
}
