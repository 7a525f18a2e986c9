/*
 * Delegates a property that computes its value once, on the first read, from the owner and the
 * property, and then returns the stored value. Sentinel marks a value that has not been computed
 * yet, so a null result is cached too.
 */
package unnamed

import kotlin.reflect.KProperty

internal class LazyProperty<T, V>(val initializer: Function2<T, KProperty<*>, V>) : PropertyResolver<T, V> {
    // Marks a value that has not been computed yet.
    object Sentinel

    var value: Any? = Sentinel

    override fun getValue(element: T, property: KProperty<*>): V {
        if (value == Sentinel) {
            value = initializer.invoke(element, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
