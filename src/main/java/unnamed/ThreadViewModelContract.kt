package unnamed

import androidx.lifecycle.LiveData
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

/**
 * What the reply screen asks of its view model: the conversation with the local user, the
 * thread's cached items, the pages of comments as they load, whether the user joins as a guest,
 * and the calls that load or hide older comments.
 */
interface ThreadViewModelContract {
    val conversationState: LiveData<Pair<Conversation, User>>
    val cachedComments: LiveData<ViewSizeSpec>
    val commentEvents: LiveData<ViewSizeSpec>
    val guestInviteState: LiveData<Boolean>

    fun loadOlderItems(threadId: String, itemId: String, limit: Int, fromTime: Long, toTime: Long)

    fun loadOlderComments(threadId: String)

    fun loadCachedOlderComments(threadId: String)

    fun removeOlderComments(threadId: String, position: Int)

    fun initialize(hasNavigatedFromTopicsPanel: Boolean)
}
