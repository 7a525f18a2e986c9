/*
 * Callbacks for opening a thread, dismissing an error by message id, searching within a
 * conversation's scope and selecting a conversation.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.search.SearchTerm

interface ConversationActionListener {

    fun onOpenThread(threadId: String)
    fun onDismiss(errorMessageId: String)
    fun onSearchScope(result: Conversation, query: String?, scope: SearchTerm.Scope)
    fun onConversationSelected(result: Conversation)

}
