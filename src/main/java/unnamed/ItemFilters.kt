package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

/**
 * Error handlers of SelectorManager's filtered queries: the error is logged and the query yields a
 * null conversation, which IndexedFilter drops, so a failed query leaves the list empty.
 */
object ItemFilters {
    private class LogError(private val query: String) : Func1<Throwable, Conversation?> {
        override fun call(error: Throwable): Conversation? {
            AppLogger.errorWithMessage("SelectorManager", error, "Loading the $query conversations failed")
            return null
        }
    }

    @JvmField val forLabel: Func1<Throwable, Conversation?> = LogError("label")
    @JvmField val forDirect: Func1<Throwable, Conversation?> = LogError("direct")
    @JvmField val forGroup: Func1<Throwable, Conversation?> = LogError("group")
    @JvmField val forSystemTag: Func1<Throwable, Conversation?> = LogError("expert")
}
