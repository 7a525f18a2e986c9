/*
 * Turns users, spaces, contacts and conversation or call participants into Avatar objects or
 * avatar URL strings for one server. Most methods first check for null or a default-only picture
 * and then return a placeholder Avatar or "". Otherwise they build a URL from serverUrl, either
 * with the private space-URL builder or with the ConversationUtils helpers. The create* methods
 * wrap that URL in an Avatar. The get*Name methods return the URL string itself, or "" wherever no
 * picture applies.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.SpaceAvatarColor
import com.torrovo.circuit.UserAvatarColor
import com.torrovo.circuit.common.data.UserContact
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationParticipant
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User
import rx.internal.util.ScalarSynchronousObservable
import rx.Observable

class AvatarUrlProvider(private val serverUrl: String) : AvatarFactory {

    /**
     * A null space gives an uncolored DefaultSpace, and a default-only space gives a DefaultSpace
     * tinted by SpaceAvatarColor parsed from its defaultAvatarColor string. Anything else gives a
     * Space avatar that holds the built URL.
     */
    override fun createSpaceAvatar(space: Spaces.Space?, avatarSize: AvatarSize): Avatar {
        if (space == null) return Avatar.DefaultSpace()
        if (space.hasDefaultSpaceAvatarOnly()) {
            val spaceColor: SpaceAvatarColor = SpaceAvatarColor.fromColorString(space.defaultAvatarColor)
            return Avatar.DefaultSpace(spaceColor.avatarColor)
        }
        return Avatar.Space(buildSpaceAvatarUrl(space, avatarSize))
    }

    private fun buildSpaceAvatarUrl(space: Spaces.Space, avatarSize: AvatarSize): String {
        val contentDescription: String
        val fileId: String?
        when (avatarSize) {
            AvatarSize.SMALL -> {
                contentDescription = "small"
                fileId = space.smallPictureId ?: space.largePictureId
            }
            AvatarSize.LARGE -> {
                contentDescription = "large"
                fileId = space.largePictureId
            }
        }

        return avatarUrlFormat.format(serverUrl, space.spaceId, contentDescription, fileId)
    }

    /**
     * Its four slots are filled in order: serverUrl as the host, then the spaceId, type and fileid
     * query values. It is set during construction, before any method can read it.
     */
    private val avatarUrlFormat = "https://%s/avatar?spaceId=%s&type=%s&fileid=%s"

    /**
     * A null user gives Avatar.Error of the given size, and a default-only user gets only the
     * ConversationUtils default avatar. Otherwise that default avatar rides in Avatar.Direct
     * beside the URL, along with cmr_placeholder when isCMP is true or
     * AvatarDefaults.defaultAvatarRes when it is not.
     */
    override fun createUserAvatar(user: User?, avatarSize: AvatarSize, size: Float, includeIndicator: Boolean): Avatar {
        if (user == null) return Avatar.Error(size)
        if (user.hasDefaultUserAvatarOnly()) {
            return ConversationUtils.getUserDefaultAvatar(user, size, includeIndicator)
        }

        val direct = ConversationUtils.getUserDefaultAvatar(user, size, includeIndicator)
        val avatarUrl = ConversationUtils.getUserAvatarUrl(user, avatarSize, serverUrl)
        val defaultAvatarRes = if (user.isCMP) R.drawable.cmr_placeholder else AvatarDefaults.defaultAvatarRes
        return Avatar.Direct(avatarUrl, direct, defaultAvatarRes)
    }

    /**
     * Returns the same string that createUserAvatar puts in Avatar.Direct, with no default-only
     * check.
     */
    override fun getUserName(user: User?, avatarSize: AvatarSize): String {
        if (user == null) return ""
        return ConversationUtils.getUserAvatarUrl(user, avatarSize, serverUrl)
    }

    /**
     * Returns "" exactly where createSpaceAvatar falls back to a DefaultSpace, and otherwise
     * returns the URL that it wraps in Avatar.Space.
     */
    override fun getSpaceName(space: Spaces.Space?, avatarSize: AvatarSize): String {
        if (space == null || space.hasDefaultSpaceAvatarOnly()) {
            return ""
        }
        return buildSpaceAvatarUrl(space, avatarSize)
    }

    override fun getUserContactName(userContact: UserContact): String {
        val fileId = userContact.avatarURL

        // containsMatchIn looks for a match anywhere in the string, so any avatarURL that merely
        // contains a defaultAvatarRegex match yields "".
        return if (fileId.isNullOrEmpty() || defaultAvatarRegex.containsMatchIn(fileId)) {
            ""
        } else {
            ConversationUtils.buildAvatarUrl(userContact.avatarURL, serverUrl)
        }
    }

    /**
     * isDefaultAvatar takes the small URI first, but buildParticipantAvatarUrl takes the large one
     * before the small. getConversationParticipantName uses the same order.
     */
    override fun getSearchParticipantName(participant: SpaceArea.Result.SearchSpaceParticipantsResult.Participant, avatarSize: AvatarSize): String {
        return if (isDefaultAvatar(participant.smallImageUri, participant.largeImageUri)) {
            ""
        } else ConversationUtils.buildParticipantAvatarUrl(
                avatarSize,
                serverUrl,
                participant.largeImageUri,
                participant.smallImageUri,
                participant.userId)
    }

    /**
     * Always returns a grey initials avatar from contact.getInitials(), with no URL, whatever the
     * size.
     */
    override fun createAvatar(contact: MsExchangeContact, avatarSize: AvatarSize, size: Float, showImageLoadingIndicator: Boolean): Avatar {
        val avatarDefaultColor = UserAvatarColor.GREY.avatarColor
        return Avatar.DefaultDirect(contact.getInitials(), size, avatarDefaultColor, showImageLoadingIndicator)
    }

    override fun getConversationParticipantName(participant: ConversationParticipant, size: AvatarSize): String {
        return if (isDefaultAvatar(participant.smallImageUri, participant.largeImageUri)) {
            ""
        } else ConversationUtils.buildParticipantAvatarUrl(
                size,
                serverUrl,
                participant.largeImageUri,
                participant.smallImageUri,
                participant.userId)
    }

    /**
     * With userId u1, LARGE and fileId f9, the path is "/fileapi/u1_b.jpg?fileid=f9", and SMALL
     * would give u1_s. The path goes through formRequestUrl and then buildAvatarUrl, both with
     * serverUrl.
     */
    override fun getInitials(userId: String?, fileId: String?, avatarSize: AvatarSize): String {
        if (fileId.isNullOrBlank()) return ""

        val sizeDescription = when (avatarSize) {
            AvatarSize.SMALL -> "s"
            AvatarSize.LARGE -> "b"
        }

        return ConversationUtils.buildAvatarUrl(
                ConversationUtils.formRequestUrl(
                        String.format("/fileapi/%s_%s.jpg?fileid=%s", userId, sizeDescription, fileId), serverUrl),
                serverUrl)
    }

    override fun createConversationAvatar(conversation: Conversation, avatarSize: AvatarSize, size: Float): Avatar {
        return ConversationUtils.createAvatar(conversation, avatarSize, serverUrl, size)
    }

    /**
     * The avatar is built when this method runs, not on subscribe. Each subscriber receives that
     * same value synchronously, and then completion.
     */
    override fun observeConversationAvatar(conversation: Conversation, avatarSize: AvatarSize, size: Float): Observable<Avatar> {
        return ScalarSynchronousObservable.create(ConversationUtils.createAvatar(conversation, avatarSize, serverUrl, size))
    }

    /**
     * Only the url of the built avatar is read, so null is passed as the fallback avatar.
     */
    override fun getRtcParticipantName(participant: RtcParticipant, avatarSize: AvatarSize): String {
        return if (isDefaultAvatar(participant.avatar, participant.avatarLarge)) {
            ""
        } else ConversationUtils.buildParticipantAvatar(participant, avatarSize, serverUrl, null).url

    }

    /**
     * A default participant gets getParticipantAvatar directly. Otherwise that same avatar becomes
     * the fallback passed to buildParticipantAvatar.
     */
    override fun createRtcParticipantAvatar(participant: RtcParticipant, avatarSize: AvatarSize, size: Float): Avatar {
        return if (isDefaultAvatar(participant.avatar, participant.avatarLarge)) {
            ConversationUtils.getParticipantAvatar(participant, size)
        } else ConversationUtils.buildParticipantAvatar(
                participant,
                avatarSize,
                serverUrl,
                ConversationUtils.getParticipantAvatar(participant, size))
    }
}
