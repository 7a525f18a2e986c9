/*
 * Holds one shared empty array, exposed as a static Java field.
 */
package unnamed

object EmptyArrays {

    @JvmField
    val EMPTY_ARRAY = emptyArray<fb5<na5>>()
}
