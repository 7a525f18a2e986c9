/*
 * A property resolver that can also write a value back.
 */
package unnamed

interface ValueAccessor<in T, out V> : PropertyResolver<T, V> {

    override fun resolve(thisRef: T, property: PropertyDescriptor<*>): V

    fun setValue(thisRef: T, property: PropertyDescriptor<*>, value: @UnsafeVariance V)
}
