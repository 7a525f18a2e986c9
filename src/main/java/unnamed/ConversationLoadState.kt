/*
 * Process-wide flag, backed by an AtomicBoolean, telling whether conversations have finished
 * loading; it starts false.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object ConversationLoadState {

    private val loadCompleted = AtomicBoolean(false)

    var isConversationsLoadCompleted: Boolean
        get() = loadCompleted.get()
        set(value) = loadCompleted.set(value)
}
