package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object ConversationLoadState {

    /**
     * Starts false and is shared process-wide through this object. An AtomicBoolean backs it.
     */
    var isConversationsLoadCompleted: Boolean by AtomicBoolean(false)
}
