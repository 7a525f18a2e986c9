/*
 * Extends KCallable with const and lateinit flags and nests a Getter descriptor type.
 */
package unnamed

interface PropertyDescriptor<out V> : KCallable<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface Getter<out V> : KotlinFunctionDescriptor<V>
}
