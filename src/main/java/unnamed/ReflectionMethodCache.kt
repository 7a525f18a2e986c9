package unnamed

import java.lang.reflect.Method

class ReflectionMethodCache(size: Int) : KeyValueStore2 {
    private val cache: u9<Method, ServiceCall>

    override operator fun get(key: Any): Any? {
        return cache.a(key as Method)
    }

    override fun put(key: Any, value: Any) {
        cache.b(key as Method, value as ServiceCall)
    }

    init {
        this.cache = u9<Method, ServiceCall>(size)
    }
}
