/*
 * Turns a JavaScript callback into an event bus post. The first JSON argument is parsed into T
 * with the TypeToken, wrapped by eventConstructor and posted. A null parse result, an empty
 * argument array or any exception while parsing, constructing or posting is logged, and nothing is
 * posted.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.sdk.core.js.JSCallback

class NonNullDataEventMapper<E : UiResult, T>(
    private val eventBus: EventBus,
    private val jsonManager: JsonManager,
    private val eventConstructor: (T) -> E,
    private val typeToken: TypeToken<out T>
) : JSCallback {
    override fun invoke(jsonArgs: Array<String>) {
        if ((jsonArgs.isNotEmpty())) {
            try {
                val obj = jsonManager.fromJson(jsonArgs[0], typeToken)
                if (obj != null) {
                    eventBus.post(eventConstructor.invoke(obj))
                } else {
                    // Thrown only to reach the catch below, so a null result is logged like a
                    // parse error.
                    throw Exception("parseJson returned null pointer")
                }
            } catch (e: Exception) {
                SdkLogger.logException("DataEventMapperNonNull", e)
            }
        } else {
            SdkLogger.logException("DataEventMapperNonNull", Exception("No arguments for conversion available"))
        }
    }
}
