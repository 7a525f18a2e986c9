package unnamed

import unnamed.FavoriteItem
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.telephony.TelephonyService
import kotlin.NoWhenBranchMatchedException
import net.mirivio.protobuf.conversation.Conversation

/**
 * Factory that creates [FavoriteItem]s for conversations.
 */
class ConversationItemFactory(appResources: AppResources,
                              val avatarFactory: AvatarFactory,
                              private val telephonyService: TelephonyService,
                              private val sessionStore: TenantSettings
) {

    private val avatarTextSize = appResources.getFloat(R.dimen.avatar_large_xlarge_text_size)

    private val resources = appResources

    // The avatars and the title of a row, built as the rest of the app builds them.
    private fun getConversationAvatar(factory: AvatarFactory, conversation: Conversation, size: AvatarSize): Avatar =
        factory.createConversationAvatar(conversation, size, avatarTextSize)

    private fun createAvatar(conversation: Conversation, size: AvatarSize, serverUrl: String?, textSize: Float): Avatar =
        ConversationUtils.createAvatar(conversation, size, serverUrl.orEmpty(), textSize)

    private fun getUserAvatar(factory: AvatarFactory, user: net.mirivio.protobuf.user.User, size: AvatarSize, textSize: Float): Avatar =
        factory.createUserAvatar(user, size, textSize, false)

    private fun getCalendarTitle(conversation: Conversation): String = getConversationTitle(conversation, resources)

    /**
     * The item kind depends on the ordinal of the conversation type, so reordering that enum
     * changes which item is built.
     */
    fun createItem(conversation: Conversation, avatar: Avatar? = null): FavoriteItem {
        // Ordinal 0 yields a telephony or one-to-one item, ordinals 1 to 3 yield support or group items
        return when (conversation.type?.ordinal) {
            1, 2, 3 -> {
                // For these ordinals the support flag wins over building a group item.
                if (conversation.isSupportConv) {
                    FavoriteItem.SupportItem(
                            itemId = conversation.convId,
                            avatar = getConversationAvatar(avatarFactory, conversation, AvatarSize.LARGE)
                    )
                } else {
                    // Group avatars use the phone number from sessionStore and a text size of 0f.
                    // Direct items use avatarTextSize instead.
                    FavoriteItem.GroupItem(
                            itemId = conversation.convId,
                            avatar = createAvatar(conversation, AvatarSize.LARGE, sessionStore.getPhoneNumber(), 0f),
                            unreadItems = conversation.userData.unreadItems,
                            title = getCalendarTitle(conversation),
                            type = conversation.type,
                            isExpertType = isExpertConversation(conversation)
                    )
                }
            }
            0 -> {
                // For ordinal 0 the telephony check comes first. isDown is read once, when the
                // item is built.
                if (conversation.isTelephony) {
                    FavoriteItem.TelephonyItem(
                            itemId = conversation.convId,
                            unreadItems = conversation.userData.unreadItems,
                            isDown = telephonyService.isTelephonyDown()
                    )
                } else {
                    val peerUser = conversation.peerUser
                    // Without a peer user the result is an EmptyItem with an error avatar that
                    // still carries the conversation id.
                    if (peerUser != null) {
                        FavoriteItem.DirectItem(
                                itemId = conversation.convId,
                                avatar = getUserAvatar(avatarFactory, peerUser, AvatarSize.LARGE, avatarTextSize),
                                unreadItems = conversation.userData.unreadItems,
                                userId = peerUser.userId,
                                firstName = peerUser.firstName,
                                lastName = peerUser.lastName,
                                presenceState = peerUser.userPresenceState.state
                        )
                    } else FavoriteItem.EmptyItem(
                            itemId = conversation.convId,
                            avatar = Avatar.Error(avatarTextSize)
                    )
                }
            }
            // A null type gives an EmptyItem with no itemId passed. Any ordinal above 3 throws
            // NoWhenBranchMatchedException.
            null -> FavoriteItem.EmptyItem(avatar = Avatar.Error(avatarTextSize))
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
