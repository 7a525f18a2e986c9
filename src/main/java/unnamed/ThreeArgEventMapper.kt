/*
 * JavaScript callback that parses up to three JSON arguments into typed values and posts the event
 * built from them on the event bus.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.sdk.core.js.JSCallback
import org.json.JSONException

class ThreeArgEventMapper<E : UiResult, T, U, V>(
  eventBus: EventBus,
  jsonManager: JsonManager,
  eventConstructor: Function3<in T, in U, in V, out E>,
  private val type1Token: TypeToken<out T>,
  private val type2Token: TypeToken<out U>,
  private val type3Token: TypeToken<out V>
) : JSCallback {
  private val eventBus: EventBus = eventBus
  internal val eventConstructor: Function3<T, U, V, E> = eventConstructor
  private val jsonManager: JsonManager = jsonManager
  
  override fun invoke(jsonArgs: Array<String?>) {
    var arg1: Any? = null
    
    // Missing trailing arguments stay null; for example, two strings give a null arg3, and the
    // constructor still runs.
    if (jsonArgs.size > 0) {
      
      try {
        arg1 = jsonManager.fromJson(jsonArgs[0], type1Token)
      } catch (e: JSONException) {
        // A parse failure in any argument drops the whole event after logging.
        AppLogger.logException("Data3EventMapper", e)
        return
      }
    }
    
    var arg2: Any? = null
    
    if (jsonArgs.size > 1) {
      
      try {
        arg2 = jsonManager.fromJson(jsonArgs[1], type2Token)
      } catch (e: JSONException) {
        AppLogger.logException("Data3EventMapper", e)
        return
      }
    }
    
    var arg3: Any? = null
    
    if (jsonArgs.size > 2) {
      
      try {
        arg3 = jsonManager.fromJson(jsonArgs[2], type3Token)
      } catch (e: JSONException) {
        AppLogger.logException("Data3EventMapper", e)
        return
      }
    }
    
    // The casts are unchecked, so a null or mismatched value only fails once the constructor uses
    // it.
    this.eventBus.post(this.eventConstructor.invoke(
      arg1 as T, arg2 as U, arg3 as V
    ))
  }
}
