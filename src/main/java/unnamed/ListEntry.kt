/*
 * Base list entry with a name and an enabled flag; parent and timestamp start unset, as null and
 * -1.
 */
package unnamed

abstract class ListEntry(@JvmField val name : String, @JvmField val enabled: Boolean) 
{
    @JvmField
    var parent : ListGroup? = null

    @JvmField
    var timestamp : Long = -1

    override fun toString() : String = name

    abstract fun computeTimestamp() : Long
}
