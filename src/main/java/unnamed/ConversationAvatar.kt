/*
 * Pairs a conversation id with an avatar and exposes the pair's two generic slots under named
 * properties.
 */
package unnamed

import com.torrovo.circuit.Avatar

class ConversationAvatar(
    conversationId: String,
    avatar: Avatar
) : UiResult.Pair2<String, Avatar>(conversationId, avatar) {
    val conversationId: String = data1
    val avatar: Avatar = data2
}
