package unnamed

import androidx.collection.LruCache

/**
 * A [Lookup] over a least-recently-used cache of at most maxSize entries.
 */
class ObjectCache<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize), Lookup<K, V>
