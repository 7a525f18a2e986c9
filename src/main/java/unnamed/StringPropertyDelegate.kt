/*
 * Backs a String property with the PreferenceStore entry under key. Reads call getString and
 * writes call setString, each time without caching.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class StringPropertyDelegate(
    private val owner: PreferenceStore,
    private val key: String
) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        owner.getString(key)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        owner.setString(key, value)
    }
}
