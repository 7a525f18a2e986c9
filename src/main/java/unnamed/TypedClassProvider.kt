/*
 * Adds to td5 a getType method that returns a runtime Class.
 */
package unnamed

interface TypedClassProvider : td5 {
    fun getType() : Class<*>
}
