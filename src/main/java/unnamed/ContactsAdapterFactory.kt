package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The companion is the key, so a coroutine context holds at most one such element.
 */
class ContactsAdapterFactory : AbstractCoroutineContextElement(AmplitudePriority) {
    /**
     * Key under which this element is stored in a [CoroutineContext].
     */
    companion object AmplitudePriority : CoroutineContext.Key<ContactsAdapterFactory>
}
