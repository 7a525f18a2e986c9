package unnamed

import com.torrovo.circuit.call.JsEngineMode

/**
 * The start-up call of the JavaScript service mobileConversationSvc.
 */
@JsService(serviceName = "mobileConversationSvc")
interface ConversationSvc {
    /** Loads the signed-in user's conversation list; true once the whole list is loaded. */
    @JsFunction(functionName = "loadConversations", jsEngineMode = JsEngineMode.REGULAR, resultMapper = JsStringArgument::class)
    fun loadConversations(): ResultCall<Boolean>
}
