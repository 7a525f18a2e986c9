/*
 * Builds display titles from a user's fields, falling back to the localized untitled-conversation
 * string.
 */
package unnamed

import android.content.Context

import com.torrovo.circuit.R

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserType

/**
 * Resolves display titles for conversations/calls.
 * Provide either a [Conversation] or a [Call].
 */
class ConversationTitleResolver(
    val context: Context,
    val conversation: Conversation? = null,
    val call: Call? = null,
) {

    // Conversation id of the call, falling back to the conversation's
    fun resolveConvId(): String? =
        call?.convId ?: conversation?.convId

    fun untitledTitle(): String {
        return context.getString(R.string.res_UntitledConversation)
    }

    /**
     * Telephony users get their phone number and all others their display name. A null or empty
     * value yields the untitled string, so the result is never null despite the nullable return
     * type.
     */
    fun displayNameFor(user: User): String? {
        var result: String?
        if (user.userType == UserType.TELEPHONY) {
            result = if (!user.phoneNumber.isNullOrEmpty()) {
                user.phoneNumber
            } else {
                untitledTitle()
            }
        } else {
            result = if (!user.displayName.isNullOrEmpty()) {
                user.displayName
            } else {
                untitledTitle()
            }
        }

        return result
    }
}
