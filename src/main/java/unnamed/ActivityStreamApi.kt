/*
 * Declares what the activity stream code calls: fetch up to limit items for a conversation, load a
 * conversation, the current user and a status stream.
 */
package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem
import net.mirivio.protobuf.user.User

interface ActivityStreamApi {
    fun fetchActivityStream(conversationId: String?, limit: Int): ResultCall<MutableList<ActivityStreamItem>>

    fun getConversation(conversationId: String?): BooleanCall?

    fun getCurrentUser(): User

    fun getStatusStream() : BooleanCall?
}
