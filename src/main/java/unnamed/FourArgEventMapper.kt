/*
 * Turns a JavaScript callback with up to four JSON string arguments into a typed UiResult event
 * posted on the event bus. Each argument is parsed with its own type token, and the supplied
 * constructor builds the event.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.sdk.core.js.JSCallback
import org.json.JSONException

class FourArgEventMapper<E: UiResult, T, U, V, W>(
    private val eventBus: EventBus,
    private val jsonManager: JsonManager,
    eventConstructor: Function4<T, U, V, W, E>,
    private val type1Token: TypeToken<out T>,
    private val type2Token: TypeToken<out U>,
    private val type3Token: TypeToken<out V>,
    private val type4Token: TypeToken<out W>
) : JSCallback {

    private val eventConstructor: Function4<T, U, V, W, E>

    init {
        this.eventConstructor = eventConstructor
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(jsonArgs: Array<String>) {
        // Missing trailing arguments become null. For example, two strings leave arg3 and arg4
        // null, and these are passed unchecked as V and W, so the constructor must accept null
        // there.
        val length = jsonArgs.size

        try {
            val arg1 = if (length > 0) jsonManager.fromJson(jsonArgs[0], type1Token) else null
            val arg2 = if (length > 1) jsonManager.fromJson(jsonArgs[1], type2Token) else null
            val arg3 = if (length > 2) jsonManager.fromJson(jsonArgs[2], type3Token) else null
            val arg4 = if (length > 3) jsonManager.fromJson(jsonArgs[3], type4Token) else null

            eventBus.post(eventConstructor.invoke(arg1 as T, arg2 as U, arg3 as V, arg4 as W))
        } catch (ex: JSONException) {
            // On a parse failure the exception is logged and no event is posted; other exception
            // types propagate to the caller.
            SdkLogger.logException("Data4EventMapper", ex)
        }
    }
}
