package unnamed

/**
 * Interface representation of a store of KV pairs.
 */
interface KeyValueStore {
    /**
     * Get the value for a key.
     */
    operator fun get(key: String?): String?

    /**
     * Stores a key value pair.
     */
    fun put(key: String?, value: String?)
    fun clear()
}
