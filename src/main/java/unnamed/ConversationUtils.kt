package unnamed

import com.torrovo.circuit.call.JsCallState
import com.torrovo.circuit.sdk.core.js.JSEngine
import kotlin.reflect.KClass

/**
 * The JS-bridge members of the app's static helper class (the rest of the class is written
 * elsewhere); each one hands on to the bridge's own function.
 */
object ConversationUtils {
    @JvmStatic
    fun getEngineChecked(manager: JsEngineManager, guest: Boolean, jsFunction: String?): JSEngine =
        unnamed.getEngineChecked(manager, guest, jsFunction)

    @JvmStatic
    fun toJsonString(value: Any?): String = unnamed.toJsonString(value)

    @JvmStatic
    fun isJsonUndefined(value: String?): Boolean = unnamed.isJsonUndefined(value)

    @JvmStatic
    fun isJsonNull(value: String?): Boolean = unnamed.isJsonNull(value)

    @JvmStatic
    fun throwJsError(args: Array<String>): Nothing = unnamed.throwJsError(args)

    @JvmStatic
    fun canNotBeCanceled(state: JsCallState, mayInterruptIfRunning: Boolean): Boolean =
        state.canNotBeCanceled(mayInterruptIfRunning)

    @JvmStatic
    fun createProxy(holder: FeedLoaderHolder, service: KClass<*>): Any = unnamed.createProxy(holder, service)
}
