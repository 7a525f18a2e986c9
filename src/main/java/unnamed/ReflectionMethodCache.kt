package unnamed

import java.lang.reflect.Method
import androidx.collection.LruCache

class ReflectionMethodCache(size: Int) : KeyValueStore2 {
    private val cache: LruCache<Method, ServiceCall>

    override operator fun get(key: Any): Any? {
        return cache.get(key as Method)
    }

    override fun put(key: Any, value: Any) {
        cache.put(key as Method, value as ServiceCall)
    }

    init {
        this.cache = LruCache<Method, ServiceCall>(size)
    }
}
