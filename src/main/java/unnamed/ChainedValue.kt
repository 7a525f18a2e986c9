/*
 * A value with a type range, items and an optional next link.
 */
package unnamed

interface ChainedValue {

    fun getType(): IntegerRange
    fun getItems(): List<String?>?
    val value: String?
    fun next(): ChainedValue?
}
