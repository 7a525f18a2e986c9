/*
 * Boxes a possibly null value and prints it as Empty[value].
 */
package unnamed

class EmptyValue(val value: Any?) {
    override fun toString(): String = "Empty[$value]"
}
