/*
 * Property accessor: describes a value V, maps a receiver T to it, and exposes its delegate and
 * getter.
 */
package unnamed

interface PropertyAccessor2<T, V> : PropertyDescriptor<V>, ParamFunction<T, V> {

    fun getDelegate(thisRef: T): Any?

    fun getGetter(): PropertyGetter<T, V>

    interface PropertyGetter<T, V> : PropertyDescriptor.Getter<V>, ParamFunction<T, V>
}
