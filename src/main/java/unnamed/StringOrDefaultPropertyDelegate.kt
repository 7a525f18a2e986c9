/*
 * Backs a String property with a single PreferenceStore key. Reads call getStringOrDefault with
 * the fixed default, and writes store the new value under that same key.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringOrDefaultPropertyDelegate(
    private val store: PreferenceStore,
    private val key: String,
    private val defaultValue: String,
) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return store.getStringOrDefault(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        store.putString(key, value)
    }
}
