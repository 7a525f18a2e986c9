package unnamed

interface KeyValueStore2<K, V> {
    operator fun get(key: K): V?
    fun put(key: K, value: V)
}
