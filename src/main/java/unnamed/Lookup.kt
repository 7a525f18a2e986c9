/*
 * Keyed read access, where get returns a nullable value.
 */
package unnamed

interface Lookup<K, out V> {

    operator fun get(key: K): V?
}
