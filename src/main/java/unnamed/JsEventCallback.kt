/*
 * Turns a JS callback's JSON string arguments into a UI event. The first and second arguments are
 * parsed with their own type tokens, passed to the event constructor, and the result is posted on
 * the event bus. A missing argument becomes null. A JSONException from either one is logged, and
 * nothing is posted.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.sdk.core.js.JSCallback
import org.json.JSONException

class JsEventCallback<out E : UiResult, T, U>(
    private val eventBus: EventBus,
    private val jsonManager: JsonManager,
    private val eventConstructor: Function2<in T, in U, out E>,
    private val type1Token: TypeToken<out T>,
    private val type2Token: TypeToken<out U>
) : JSCallback {

    override fun invoke(jsonArgs: Array<String>) {
        val arg1 = if (jsonArgs.isNotEmpty()) {
            try {
                jsonManager.fromJson(jsonArgs[0], type1Token)
            } catch (e: JSONException) {
                SdkLogger.logException("Data2EventMapper", e)
                return
            }
        } else {
            null
        }
        val arg2 = if (jsonArgs.size > 1) {
            try {
                jsonManager.fromJson(jsonArgs[1], type2Token)
            } catch (e: JSONException) {
                SdkLogger.logException("Data2EventMapper", e)
                return
            }
        } else {
            null
        }
        // The unchecked casts let null reach the constructor for absent arguments.
        @Suppress("UNCHECKED_CAST")
        eventBus.post(eventConstructor.invoke(arg1 as T, arg2 as U))
    }
}
