package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import net.mirivio.protobuf.conversation.Conversation

/*
 * Small helpers of the conversation details and participant screens.
 */

/** True when the user is one of the conversation's moderators. */
fun isModerator(conversation: Conversation, userId: String?): Boolean =
    userId != null && conversation.moderators.orEmpty().any { it.userId == userId }

@JvmName("isModeratorOf")
fun Conversation.isModerator(userId: String?): Boolean = isModerator(this, userId)

/** The call that loads the conversation, from the cache where it is there. */
fun getConversationCall(conversationSvc: MobileConversationService, conversationId: String): ResultCall<Conversation?> =
    conversationSvc.getConversationById(conversationId, emptyMap())

/** Adds [fragment] into the activity's container [containerId]. */
fun FragmentActivity.addToActivity(fragment: Fragment, @IdRes containerId: Int) = addFragment(this, fragment, containerId)

/** Opens the labels of the conversation (see ConversationUtils.startLabelActivity). */
fun android.content.Context.startLabelActivity(conversationId: String?) = ConversationUtils.startLabelActivity(this, conversationId)

/** Opens the files shared in the conversation (see ConversationUtils.openConversationFiles). */
fun showConversationFiles(context: android.content.Context, conversationId: String?) = ConversationUtils.openConversationFiles(context, conversationId)

/** The serializable extra under [key] when it has type [T], else null. */
inline fun <reified T : java.io.Serializable> android.os.Bundle.getTypedSerializable(key: String): T? =
    @Suppress("DEPRECATION") (getSerializable(key) as? T)

@JvmName("typedSerializableOf")
inline fun <reified T : java.io.Serializable> getTypedSerializable(bundle: android.os.Bundle?, key: String): T? =
    bundle?.getTypedSerializable<T>(key)
