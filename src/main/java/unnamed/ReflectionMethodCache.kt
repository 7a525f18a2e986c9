/*
 * Caches one ServiceCall per reflected Method in an LruCache of the given size. The least recently
 * used entry is evicted when the cache is full, and get returns null on a miss.
 */
package unnamed

import androidx.collection.LruCache
import java.lang.reflect.Method

class ReflectionMethodCache(size: Int) : KeyValueCache<Method, ServiceCall> {
    private val cache: LruCache<Method, ServiceCall>

    override operator fun get(key: Method): ServiceCall? {
        return cache.get(key)
    }

    override fun put(key: Method, value: ServiceCall) {
        cache.put(key, value)
    }

    init {
        this.cache = LruCache<Method, ServiceCall>(size)
    }
}
