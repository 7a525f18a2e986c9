/*
 * Mutable map that is also a CurtainCallListener and adds getOrThrow.
 */
package unnamed

interface DefaultingMap<K, V> : MutableMap<K, V>, CurtainCallListener {

    fun getOrThrow(key: K): V
}
