@file:JvmName("JsServices")

package unnamed

import com.google.gson.Gson
import com.torrovo.circuit.JsExecutorImpl
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSModeException
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass

private val gson = Gson()

/**
 * The value as JSON text, the form in which arguments reach the JS engine.
 */
fun toJsonString(value: Any?): String = gson.toJson(value)

/**
 * The manager's engine, when it runs in the mode the call needs.
 */
@Throws(JSModeException::class)
fun getEngineChecked(manager: JsEngineManager, guest: Boolean, jsFunction: String?): JSEngine {
    if (manager.guestMode != guest) {
        throw JSModeException("$jsFunction needs the ${if (guest) "guest" else "regular"} engine")
    }
    return manager.jsEngine
}

/**
 * An implementation of the @JsService interface [service] whose methods call the JS engine.
 */
fun createProxy(holder: FeedLoaderHolder, service: KClass<*>): Any =
    Proxy.newProxyInstance(service.java.classLoader, arrayOf(service.java), holder.feedLoader)

/**
 * The call runner and proxy handler over the manager's engines: calls run on their own threads,
 * results are read with [converter], and each interface method's call factory is kept once made.
 */
fun createJsCallFactory(
    manager: JsEngineManager,
    converter: JsonConverter,
    callExecutor: ExecutorService,
    postExecutor: Executor,
    interceptors: List<JsCallInterceptor> = emptyList(),
    timeoutMillis: Long = 0L,
): FeedLoaderHolder = FeedLoaderHolder(
    false,
    JsExecutorImpl(manager),
    interceptors,
    converter,
    ReflectionMethodCache(METHOD_CACHE_SIZE),
    callExecutor,
    postExecutor,
    timeoutMillis,
    ResultMapperProvider
)

private const val METHOD_CACHE_SIZE = 200

/**
 * Finds the result mapper named in a service annotation: the class's single instance (an object,
 * a companion or a shared instance held in a static field of the class), else a new one. The
 * annotations' default, JsInvoker itself, names no mapper: such a call has no result.
 */
object ResultMapperProvider : RequestTransformer {
    private val mappers = ConcurrentHashMap<Class<*>, JsInvoker>()

    override fun createRequest(requestFactory: KClass<out JsInvoker>): JsInvoker? {
        if (requestFactory == JsInvoker::class) return VoidResultMapper.NULL_VALUE
        val type = requestFactory.java
        return mappers.getOrPut(type) { sharedInstance(type) ?: newInstance(type) ?: return null }
    }

    private fun sharedInstance(type: Class<*>): JsInvoker? =
        type.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && type.isAssignableFrom(it.type) }
            .sortedBy { if (it.name == "INSTANCE") 0 else 1 }
            .firstOrNull()
            ?.let { it.isAccessible = true; it.get(null) as? JsInvoker }

    private fun newInstance(type: Class<*>): JsInvoker? =
        if (Modifier.isAbstract(type.modifiers)) null
        else type.declaredConstructors.firstOrNull { it.parameterCount == 0 }
            ?.let { it.isAccessible = true; it.newInstance() as JsInvoker }
}
