/*
 * JavaScript callback that ignores its arguments and posts a newly constructed event to the event
 * bus on each call.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback

class NoArgEventMapper<E : UiResult.Empty>(val eventBus: EventBus, private val eventConstructor: () -> E) : JSCallback {
    override operator fun invoke(jsonArgs: Array<String>) {
        eventBus.post(eventConstructor.invoke())
    }
}
