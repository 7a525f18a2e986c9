/*
 * Describes a keyed, labelled string value; setValue accepts null, but getValue returns non-null
 * String.
 */
package unnamed

interface ValueStore {
    fun setValue(value: String?)
    fun getValue(): String
    fun getKey(): String
    fun getLabel(): String
}
