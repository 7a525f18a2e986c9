package unnamed

import com.torrovo.circuit.sdk.services.v2.CallControlSvc

/**
 * The two services the incoming call screen works with: call control, to reject the ringing call,
 * and the conversations, to find the caller's conversation.
 */
class CallConversationServices(
    @JvmField val callControlSvc: CallControlSvc,
    @JvmField val conversationSvc: MobileConversationService
)
