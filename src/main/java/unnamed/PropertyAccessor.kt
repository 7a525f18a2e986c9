/*
 * Combines property reading and description with a typed setter function.
 */
package unnamed

interface PropertyAccessor<T, V> : PropertyAccessor2<T, V>, PropertyDescriptor<V> {

    val setter: Setter<T, V>

    interface Setter<T, V> : DataSource3<V>, Function2<T, V, UnitValue>
}
