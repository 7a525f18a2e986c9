/*
 * Backs a Boolean property with a PreferenceStore entry: reads return getBoolean(key,
 * defaultValue), writes call putBoolean under the same key, and thisRef and property are ignored.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(
    val owner: PreferenceStore,
    val key: String,
    val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = owner.getBoolean(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        owner.putBoolean(key, value)
    }
}
