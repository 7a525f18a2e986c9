/*
 * Declares one contract for building avatars, and the string values behind them, for users, RTC
 * participants, search participants, conversation participants, spaces, contacts and
 * conversations. Implementers supply the core get…Name, getInitials, create…Avatar and
 * observeConversationAvatar members. Every remaining member is a default that forwards its
 * arguments unchanged to one of those, so all behaviour lives in the implementation. Nullable User
 * and Space arguments are passed straight through, so null handling is up to the implementer.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.common.data.UserContact
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationParticipant
import net.mirivio.protobuf.space.SpaceArea.Result.SearchSpaceParticipantsResult
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User
import rx.Observable

interface AvatarFactory {
	fun getConversationParticipantName(participant: ConversationParticipant, avatarSize: AvatarSize): String
	fun getRtcParticipantName(participant: RtcParticipant, avatarSize: AvatarSize): String
	fun getSearchParticipantName(participant: SearchSpaceParticipantsResult.Participant, avatarSize: AvatarSize): String
	fun getSpaceName(space: Spaces.Space?, avatarSize: AvatarSize): String
	fun getUserName(user: User?, avatarSize: AvatarSize): String
	fun getUserContactName(userContact: UserContact): String
	fun getInitials(firstName: String?, lastName: String?, avatarSize: AvatarSize): String

	/**
	 * Builds the avatar for an Exchange contact. limitedMaxTextSize caps the text size and
	 * isCalendarEvent lets the implementation vary the result for calendar use.
	 */
	fun createAvatar(exContact: MsExchangeContact, avatarSize: AvatarSize, limitedMaxTextSize: Float, isCalendarEvent: Boolean): Avatar
	fun createRtcParticipantAvatar(participant: RtcParticipant, avatarSize: AvatarSize, limitedMaxTextSize: Float): Avatar
	fun createSpaceAvatar(space: Spaces.Space?, avatarSize: AvatarSize): Avatar
	fun createUserAvatar(user: User?, avatarSize: AvatarSize, limitedMaxTextSize: Float, isCalendarEvent: Boolean): Avatar
	fun createConversationAvatar(conversation: Conversation, avatarSize: AvatarSize, maxTextSize: Float): Avatar
	/**
	 * Delivers the conversation avatar as an RxJava Observable instead of a direct value, so
	 * callers subscribe to receive it.
	 */
	fun observeConversationAvatar(conversation: Conversation, avatarSize: AvatarSize, maxTextSize: Float): Observable<Avatar>
	// The callers' overloaded names for the members above.
	fun getAvatarUrl(user: User?, avatarSize: AvatarSize): String = getUserName(user, avatarSize)
	/**
	 * The getAvatarUrl overloads are resolved by argument type. Each one returns whatever the
	 * matching name or initials member returns.
	 */
	fun getAvatarUrl(participant: RtcParticipant, avatarSize: AvatarSize): String = getRtcParticipantName(participant, avatarSize)
	fun getAvatarUrl(participant: SearchSpaceParticipantsResult.Participant, avatarSize: AvatarSize): String = getSearchParticipantName(participant, avatarSize)
	fun getAvatarUrl(participant: ConversationParticipant, avatarSize: AvatarSize): String = getConversationParticipantName(participant, avatarSize)
	fun getAvatarUrl(space: Spaces.Space?, avatarSize: AvatarSize): String = getSpaceName(space, avatarSize)
	fun getAvatarUrl(userContact: UserContact): String = getUserContactName(userContact)
	/**
	 * userId and fileId are passed by position into getInitials as firstName and lastName.
	 */
	fun getAvatarUrl(userId: String?, fileId: String?, avatarSize: AvatarSize): String = getInitials(userId, fileId, avatarSize)
	fun createUserAvatarUrl(user: User?, avatarSize: AvatarSize): String = getUserName(user, avatarSize)
	fun createAvatar(space: Spaces.Space?, avatarSize: AvatarSize): Avatar = createSpaceAvatar(space, avatarSize)
	fun getSpaceAvatar(space: Spaces.Space?, avatarSize: AvatarSize): Avatar = createSpaceAvatar(space, avatarSize)
	fun createAvatar(user: User?, avatarSize: AvatarSize, limitedMaxTextSize: Float, isCalendarEvent: Boolean): Avatar =
		createUserAvatar(user, avatarSize, limitedMaxTextSize, isCalendarEvent)
	/**
	 * Here isCalendarEvent defaults to false, so callers can leave it out; the createAvatar
	 * overload above requires it.
	 */
	fun getUserAvatar(user: User?, avatarSize: AvatarSize, limitedMaxTextSize: Float, isCalendarEvent: Boolean = false): Avatar =
		createUserAvatar(user, avatarSize, limitedMaxTextSize, isCalendarEvent)
	fun getMsContactAvatar(exContact: MsExchangeContact, avatarSize: AvatarSize, limitedMaxTextSize: Float, isCalendarEvent: Boolean): Avatar =
		createAvatar(exContact, avatarSize, limitedMaxTextSize, isCalendarEvent)
	fun createParticipantAvatar(participant: RtcParticipant, avatarSize: AvatarSize, limitedMaxTextSize: Float): Avatar =
		createRtcParticipantAvatar(participant, avatarSize, limitedMaxTextSize)
	fun createAvatar(participant: RtcParticipant, avatarSize: AvatarSize, limitedMaxTextSize: Float): Avatar =
		createRtcParticipantAvatar(participant, avatarSize, limitedMaxTextSize)
	fun getConversationAvatar(conversation: Conversation, avatarSize: AvatarSize, maxTextSize: Float): Avatar =
		createConversationAvatar(conversation, avatarSize, maxTextSize)
	/**
	 * Returns the same Observable as observeConversationAvatar with no extra operators.
	 */
	fun observeAvatar(conversation: Conversation, avatarSize: AvatarSize, maxTextSize: Float): Observable<Avatar> =
		observeConversationAvatar(conversation, avatarSize, maxTextSize)
}
