/*
 * The operator get lets implementations be read as cache[key], with a nullable result.
 */
package unnamed

interface KeyValueCache<K, V> {
    operator fun get(key: K): V?
    fun put(key: K, value: V)
}
