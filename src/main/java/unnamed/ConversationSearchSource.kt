/*
 * Groups the conversation service, dispatcher provider and filter provider in one holder, with no
 * behaviour of its own.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.filter.data.Filter

class ConversationSearchSource(
    val conversationService: MobileConversationService,
    val coroutineDispatchers: DispatcherProvider,
    val filtersProvider: Filter.Provider
)
