/*
 * Drives the call screen's main avatar layout and the tray of participant tiles from call and
 * conversation updates. The conversation type and participantCount, set by setConversation or
 * updateParticipants, decide between a small direct call, where the main avatar shows the one
 * participant, and a multi-party call, where the first id passed to setActiveSpeaker picks the
 * main participant from the tray adapter's items. Two observers registered in init keep tile pin
 * and recording flags in step with LiveData; release removes them.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum
import com.torrovo.circuit.ncm.call.presentation.BaseConversationCallFragment
import com.torrovo.circuit.ncm.call.ui.CallStateAvatarLayout
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Conversation

class ParticipantsStateManager(private val compact: Boolean,
                               private val callStateAvatarLayout: CallStateAvatarLayout,
                               @JvmField val participantsView: RecyclerView,
                               private val avatarLoader: AvatarLoader,
                               private val avatarFactory: AvatarFactory,
                               private val callVideoManager: CallVideoManager,
                               private val callRecordingIndicatorPresenter: CallDelegate,
                               participantClickListener: FragmentHolder)
{
	/**
	 * Id of the user the recording presenter reports, or null for no one. Tiles for this user get
	 * isSelected set.
	 */
	private var recordingUserId: String? = null
	
	private val context: Context = callStateAvatarLayout.getContext()
	/**
	 * Text size handed to the avatar factory whenever a large participant avatar is built.
	 */
	private val avatarSizeDimension: Float = context.getResources().getDimension(R.dimen.avatar_xxlarge_text_size)
	/**
	 * The participant shown in the main avatar. It is set by setActiveSpeaker and
	 * updateMainParticipantView, and cleared only by clearParticipantsState.
	 */
	var activeParticipant: RtcParticipant? = null
	/**
	 * Stays GROUP until setConversation supplies a type, so isDirectSmall is false before then.
	 */
	var conversationType = Conversation.ConversationType.GROUP
	/**
	 * Speaker ids last given to setActiveSpeaker, with index 0 the main one. The caller's list
	 * object is kept rather than copied, so clearParticipantsState empties that same list.
	 */
	private var participantIds: MutableList<String> = ArrayList()
	/**
	 * Number of participants in the call. For direct calls, updateParticipants recomputes it as
	 * the size of the merged participant set.
	 */
	internal var participantCount = 0
	private var mainHidden = false // Tracks whether the main avatar/overlay is hidden.
	
	/**
	 * Backs the tray; its participantItems are searched for the active speaker and for the
	 * recording user.
	 */
	@JvmField internal val participantsAdapter: BaseParticipantAdapter = CallParticipantsTrayAdapter(context, avatarLoader, avatarFactory, participantClickListener)
	private val videoStateObserver: Consumer<String?> = ParticipantPinConsumer(this)
	/**
	 * Forwards each recording-status value to setRecordingUserId, which ignores repeats.
	 */
	private val recordingStateObserver: Consumer<String?> = object : Consumer<String?>
	{
		override fun accept(userId: String?)
		{
			setRecordingUserId(userId)
		}
	}
	
	/**
	 * observeForever has no lifecycle owner, so both observers stay attached until release removes
	 * them.
	 */
	init
	{
		participantsView.setAdapter(participantsAdapter)
		
		callVideoManager.pinnedUserLive.observeForever(videoStateObserver)
		callRecordingIndicatorPresenter.getStatusLiveData().observeForever(recordingStateObserver)
	}
	
	/**
	 * Can only make the main avatar visible, never hide it, and does nothing unless forceShow is
	 * true. Any one of three cases suffices: participants can be shown, a non-large conversation
	 * has at least one speaker id, or the call is small and direct.
	 */
	fun updateAvatarVisibility(allowParticipants: Boolean, forceShow: Boolean)
	{
		if (canShowParticipants(allowParticipants) && forceShow)
		{
			callStateAvatarLayout.setVisibility(View.VISIBLE)
		}
		
		if (!isLargeConversation && forceShow && !participantIds.isEmpty())
			// Conversations that are not large still show the avatar while there is an active speaker.
		{
			callStateAvatarLayout.setVisibility(View.VISIBLE)
		}
		
		if (isDirectSmall && forceShow)
		{
			callStateAvatarLayout.setVisibility(View.VISIBLE)
		}
	}
	
	/**
	 * True for a direct conversation with at most one participant. For example, DIRECT with count
	 * 1 gives true, while DIRECT with count 2 gives false and the multi-party paths run.
	 */
	val isDirectSmall: Boolean
		get()
		{
			return conversationType === Conversation.ConversationType.DIRECT && participantCount <= 1
		}
	
	/**
	 * True for every non-direct type and for direct calls with more than one participant, so it is
	 * always the negation of isDirectSmall.
	 */
	val hasMultipleParticipants: Boolean
		get()
		{
			return conversationType !== Conversation.ConversationType.DIRECT || conversationType === Conversation.ConversationType.DIRECT && participantCount > 1
		}
	
	private val isLargeConversation: Boolean
		get()
		{
			return conversationType === Conversation.ConversationType.LARGE
		}
	
	/**
	 * Needs at least one speaker id, and when allowParticipants is true also a non-empty adapter.
	 * For example, ids present, allowParticipants true and an empty adapter give false.
	 */
	private fun canShowParticipants(allowParticipants: Boolean): Boolean
	{
		return !participantIds.isEmpty() && !(allowParticipants && participantsAdapter.getItemCount() == 0)
	}
	
	fun isActiveParticipant(rtcParticipant: RtcParticipant): Boolean
	{
		if (isDirectSmall) return true // on a small call, everyone is the "active participant"
		// Otherwise a match needs a non-null active user id equal to the given participant's user
		// id.
		if (activeParticipant != null && activeParticipant!!.userId != null && activeParticipant!!.userId == rtcParticipant.userId)
		{
			return true
		}
		return false
	}
	
	private fun setMainAvatar(avatar: Avatar)
	{
		avatarLoader.loadAvatar(avatar, callStateAvatarLayout.avatar)
		resetAvatarOverlay()
	}
	
	/**
	 * Clears the background and padding of the avatar view inside the layout and reapplies the
	 * call-state overlay drawable. Every avatar change in this class runs it afterwards.
	 */
	fun resetAvatarOverlay()
	{
		callStateAvatarLayout.avatar.findViewById<View>(R.id.avatar).setBackground(null)
		callStateAvatarLayout.avatar.findViewById<View>(R.id.avatar).setPadding(0, 0, 0, 0)
		val color = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_call_state_overlay)
		callStateAvatarLayout.overlayLayout.setBackground(color)
	}
	
	fun setActiveSpeaker(participantIds: MutableList<String>, allowUpdate: Boolean)
	{
		// Ignored on small direct calls and for an empty list. Otherwise the list is stored and
		// its first id is looked up among the tray items.
		if (isDirectSmall || participantIds.isEmpty()) return
		this.participantIds = participantIds
		var rtcParticipant: RtcParticipant? = null
		val participantId = participantIds[0]
		for (participantItem in participantsAdapter.participantItems)
		{
			if (participantId == participantItem.participant?.userId)
			{
				rtcParticipant = participantItem.participant
				break
			}
		}
		// If the first id has no tile yet, nothing on screen changes, even though the id list has
		// already been replaced.
		if (rtcParticipant != null)
		{
			activeParticipant = rtcParticipant
			// allowUpdate only controls forcing the main layout visible. The avatar, guest state,
			// mute state and call state are refreshed either way.
			if (allowUpdate)
			{
				setMainConversationVisibility(true)
			}
			updateParticipantAvatarAndInitials(rtcParticipant)
			updateMeetingGuestState(rtcParticipant)
			callStateAvatarLayout.setMuteState(rtcParticipant.muted)
			// Passes no call state, so the status wrapper carries only the participant's own
			// state.
			updateMainParticipantView(rtcParticipant, null)
		}
	}
	
	fun setRecordingUserId(userId: String?)
	{
		// Repeated values are skipped, so the tray is reordered only on a real change.
		if (recordingUserId == userId) return
		AppLogger.info(TAG, "Recording user id is updated: $userId")
		recordingUserId = userId
		// clearFocus runs on every change, including a change to null, before any tile is marked.
		participantsAdapter.clearFocus()
		if (userId != null)
		{
			val position = participantsAdapter.participantItems.indexOfFirst { it.participant?.userId == userId }
			if (position != -1)
			{
				// Mark the recording user's item
				participantsAdapter.participantItems[position].isSelected = true
				participantsAdapter.notifyItemChanged(position)
				// The recording user's tile goes to position 0 and the active item to position 1.
				// With no recording user, the active item goes to 0.
				participantsAdapter.moveItem(position, 0)
				participantsAdapter.moveActiveItemTo(1)
			}
		}
		else
		{
			participantsAdapter.moveActiveItemTo(0)
		}
		// Scrolls to the start so the tile now at position 0 is in view.
		participantsView.scrollToPosition(0)
	}
	
	fun clearActiveSpeakerIfNeeded()
	{
		// A large conversation keeps its speaker unless compact is true; every other case clears
		// it.
		if (isLargeConversation && !compact) return
		clearActiveSpeaker()
	}
	
	fun clearParticipantsState()
	{
		// Only multi-party calls reset here, so a small direct call keeps its main participant. A
		// large conversation outside compact mode also keeps everything.
		if (hasMultipleParticipants)
		{
			if (isLargeConversation && !compact) return
			participantIds.clear()
			activeParticipant = null
			callStateAvatarLayout.setVisibility(View.GONE)
		}
	}
	
	fun updateAvatar(avatar: Avatar, isVisible: Boolean, allowParticipants: Boolean, forceUpdate: Boolean)
	{
		callStateAvatarLayout.clearStatusText()
		// Avatar changes apply only on small direct calls unless forceUpdate is set. Avatar types
		// outside the four listed skip loading but still update visibility.
		if (isDirectSmall || forceUpdate)
		{
			if (avatar is Avatar.DefaultDirect || avatar is Avatar.Direct || avatar is Avatar.Large || avatar is Avatar.Telephony)
			{
				avatarLoader.loadAvatar(avatar, callStateAvatarLayout.avatar)
				resetAvatarOverlay()
				updateMeetingGuestState(activeParticipant)
			}
			setMainAvatarVisibility(isVisible, allowParticipants)
		}
	}
	
	internal fun updateMeetingGuestState(participant: RtcParticipant?)
	{
		// A null participant counts as not a meeting guest.
		callStateAvatarLayout.setAvatarState(participant?.isMeetingGuest ?: false, callVideoManager.hasRemoteVideo)
	}
	
	private fun setMainAvatarVisibility(isVisible: Boolean, allowConversationsUpdate: Boolean)
	{
		var isVisible = isVisible
		// In a large conversation, the avatar is hidden whenever canShowParticipants fails,
		// whatever isVisible says.
		if (isLargeConversation && !canShowParticipants(allowConversationsUpdate))
		{
			isVisible = false
		}
		callStateAvatarLayout.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
	}
	
	fun updateParticipants(participants: List<RtcParticipant?>, temporaryConversation: Boolean)
	{
		// An empty list changes nothing, not even participantCount.
		if (participants.isEmpty())
		{
			return
		}
		// Direct calls derive participantCount from the union, matched by userId, of the new list,
		// the active participant and the tray's existing participants. Entries must be non-null
		// because of the !! dereferences. For example, new [B], active A and tray [A, C] give [B,
		// A, C], a count of 3.
		if (conversationType === Conversation.ConversationType.DIRECT)
		{
			// Merge participants with the items currently shown, so that no user is counted twice
			val oldParticipantItems = participantsAdapter.participantItems
			val oldParticipants: MutableList<RtcParticipant?> = ArrayList()
			for (item in oldParticipantItems)
			{
				if (item.participant != null)
				{
					oldParticipants.add(item.participant)
				}
			}
			val participantsWithNewOnes: MutableList<RtcParticipant?> = ArrayList()
			participantsWithNewOnes.addAll(participants)
			if (activeParticipant != null)
			{
				var containsActive: RtcParticipant? = null
				for (participant in participantsWithNewOnes)
				{
					if (participant!!.userId == activeParticipant!!.userId)
					{
						containsActive = participant
						break
					}
				}
				if (containsActive == null)
				{
					participantsWithNewOnes.add(activeParticipant)
				}
			}
			for (old in oldParticipants)
			{
				var containsOld: RtcParticipant? = null
				for (participant in participantsWithNewOnes)
				{
					if (participant!!.userId == old!!.userId)
					{
						containsOld = participant
						break
					}
				}
				if (containsOld == null)
				{
					participantsWithNewOnes.add(old)
				}
			}
			participantCount = participantsWithNewOnes.size
		}
		participantsAdapter.setTemporaryConversation(temporaryConversation)
		// The call-state refresh uses the list as passed, not the merged one.
		updateParticipantsCallState(participants, null)
		// Checked after the count update, so a direct call that just reached two participants
		// shows the tray.
		if (hasMultipleParticipants)
		{
			addSecondaryParticipants(participants)
		}
		else
		{
			participantsView.setVisibility(View.GONE)
		}
	}
	
	private fun updateParticipantAvatarAndInitials(participant: RtcParticipant)
	{
		AppLogger.info(TAG, "updateParticipantAvatarAndInitials()")
		// Session guests get a plain colour fill and their name instead of a generated avatar.
		if (participant.isSessionGuest)
		{
			callStateAvatarLayout.avatar.setImageResource(R.color.charcoal75)
			resetAvatarOverlay()
			callStateAvatarLayout.setParticipantName(participant.firstName, participant.lastName)
		}
		else
		{
			val avatar = avatarFactory.createParticipantAvatar(participant, AvatarSize.LARGE, avatarSizeDimension)
			setMainAvatar(avatar)
			callStateAvatarLayout.clearStatusText()
		}
	}
	
	fun addSecondaryParticipants(list: List<RtcParticipant?>?)
	{
		if (list == null || list.isEmpty())
		{
			return
		}
		participantsView.setVisibility(View.VISIBLE)
		AppLogger.debug(TAG, "updateSecondaryParticipantsView()")
		for (participant in list)
		{
			// Each tile is rebuilt with pinned and recording flags from current state before
			// upsertParticipant receives it. Null entries throw on the !! dereference.
			val isPinned = callVideoManager.pinnedUserIdValue == participant!!.userId
			val isRecording = recordingUserId == participant.userId
			val participantItem = BaseParticipantAdapter.ParticipantItem(participantsAdapter.context, participant)
			participantItem.isPinned = isPinned
			participantItem.isSelected = isRecording
			participantsAdapter.upsertParticipant(participantItem)
		}
		// Highlighting follows whether remote video exists, and one full refresh follows the whole
		// batch.
		participantsAdapter.isHighlighted = callVideoManager.hasRemoteVideo
		participantsAdapter.notifyDataSetChanged()
	}
	
	fun setSecondaryParticipantsVisibility(isVisible: Boolean)
	{
		AppLogger.debug(TAG, "updateSecondaryParticipantsVisibility(): isVisible = $isVisible")
		participantsView.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
		// The layout's secondary-avatar flag mirrors the tray's visibility.
		callStateAvatarLayout.setSecondaryParticipantAvatar(isVisible)
	}
	
	/**
	 * Single-item form of addSecondaryParticipants. It leaves tray visibility and highlighting
	 * unchanged.
	 */
	fun addParticipant(participant: RtcParticipant)
	{
		val isPinned = callVideoManager.pinnedUserIdValue == participant.userId
		val isRecording = recordingUserId == participant.userId
		val participantItem = BaseParticipantAdapter.ParticipantItem(participantsAdapter.context, participant)
		participantItem.isPinned = isPinned
		participantItem.isSelected = isRecording
		participantsAdapter.upsertParticipant(participantItem)
		participantsAdapter.notifyDataSetChanged()
	}
	
	/**
	 * Makes the participant the active one. The status comes from its pcState name, mapped through
	 * ParticipantCallStateEnum.toEnum.
	 */
	fun updateMainParticipantView(rtcParticipant: RtcParticipant, callState: CallStateEnum? = null)
	{
		activeParticipant = rtcParticipant
		callStateAvatarLayout.setParticipantDisplayName(rtcParticipant.displayName)
		AppLogger.debug(TAG, "updateMainParticipantView(): pcState.name = " + rtcParticipant.pcState.name)
		callStateAvatarLayout.setCallStateWrapper(createParticipantStateWrapper(ParticipantCallStateEnum.toEnum(rtcParticipant.pcState.name), callState))
		setMainAvatar(avatarFactory.createParticipantAvatar(rtcParticipant, AvatarSize.LARGE, avatarSizeDimension))
	}
	
	private fun createParticipantStateWrapper(participantCallState: ParticipantCallStateEnum, callState: CallStateEnum?): CallParticipantState
	{
		val wrapper = CallParticipantState(null)
		wrapper.participantCallState = participantCallState
		wrapper.callState = callState
		// Resource id 0 is not a valid Android resource, so status is set only when the state has
		// a real string id.
		val lResId = participantCallState.getStringId()
		if (lResId != 0 && context != null)
		{
			wrapper.status = context.getString(lResId)
		}
		return wrapper
	}
	
	fun updateCallState(call: Call)
	{
		val cse = CallStateEnum.fromCall(call)
		val rtcParticipants: List<RtcParticipant> = call.participants
		AppLogger.info(TAG, "updateMainParticipantView(): callState=" + call.state.name)
		
		// On a small direct call that is answering, only the status changes to Answering, and the
		// avatar and name stay. Otherwise every participant state is refreshed.
		if (isDirectSmall && cse == CallStateEnum.Answering)
		{
			updateMainParticipantView(ParticipantCallStateEnum.Answering, cse)
		}
		else
		{
			updateParticipantsCallState(rtcParticipants, cse)
		}
	}
	
	/**
	 * Overload that changes only the status wrapper, not the active participant or avatar.
	 */
	fun updateMainParticipantView(participantCallStateEnum: ParticipantCallStateEnum, callState: CallStateEnum?)
	{
		AppLogger.debug(TAG, "updateMainParticipantView()")
		callStateAvatarLayout.setCallStateWrapper(createParticipantStateWrapper(participantCallStateEnum, callState))
	}
	
	private fun updateParticipantsCallState(rtcParticipants: List<RtcParticipant?>?, cse: CallStateEnum?)
	{
		if (rtcParticipants == null || rtcParticipants.isEmpty())
			return
		// isActiveParticipant is always true on small direct calls, so each entry updates the main
		// view in turn and the last one stays shown. For example, [A, B] ends showing B.
		if (isDirectSmall)
		{
			for (rtcParticipant in rtcParticipants)
			{
				if (isActiveParticipant(rtcParticipant!!))
				{
					if (isDirectSmall)
					{
						updateMainParticipantView(rtcParticipant, cse)
					}
				}
			}
		}
		else if (activeParticipant == null)
		{
			// Multi-party with no active speaker: show a generic Active status, clear the speaker
			// where allowed, and blank the name. A multi-party call that already has an active
			// participant changes nothing here.
			updateMainParticipantView(ParticipantCallStateEnum.Active, cse)
			clearActiveSpeakerIfNeeded()
			callStateAvatarLayout.setParticipantDisplayName(BLANK_STRING)
		}
	}
	
	private fun setMainConversationVisibility(visible: Boolean)
	{
		mainHidden = !visible
		callStateAvatarLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
	}
	
	fun updateMainUserDisplay(displayOptions: BaseConversationCallFragment.MainUserDisplayOptions?, callState: CallStateEnum)
	{
		// A null option is treated like CONNECTED.
		if (!isDirectSmall && (displayOptions == null || displayOptions === BaseConversationCallFragment.MainUserDisplayOptions.CONNECTED))
		{
			setSecondaryParticipantsVisibility(true)
			updateMainParticipantView(ParticipantCallStateEnum.Active, callState)
		}
		else
		{
			setSecondaryParticipantsVisibility(false)
		}
	}
	
	/** Stops following the pinned user and the recording user; the call screen's view is gone. */
	fun release()
	{
		callVideoManager.pinnedUserLive.removeObserver(videoStateObserver)
		callRecordingIndicatorPresenter.getStatusLiveData().removeObserver(recordingStateObserver)
	}
	
	fun clearActiveSpeaker()
	{
		AppLogger.info(TAG, "clearActiveSpeaker()")
		
		// Blanks the main avatar with a transparent fill and a one-space name. activeParticipant
		// is left unchanged.
		callStateAvatarLayout.avatar.setImageResource(R.color.transparent)
		resetAvatarOverlay()
		callStateAvatarLayout.setParticipantDisplayName(BLANK_STRING)
		callStateAvatarLayout.resetViews()
	}
	
	/** The call's conversation: its type and its call's participant count decide what the tiles show. */
	fun setConversation(conversation: Conversation?)
	{
		// A null conversation or type keeps the previous type, but the count is still reset to 0.
		conversation?.type?.let { conversationType = it }
		updateParticipantCount(conversation)
	}

	fun updateParticipantCount(conversation: Conversation?)
	{
		val call: Call? = conversation?.call
		val participants = call?.participants
		
		// A missing conversation, call or participant list gives a count of 0.
		if (conversation != null && call != null && participants != null)
		{
			participantCount = participants.size
		}
		else
		{
			participantCount = 0
		}
	}

	class ParticipantPinConsumer : Consumer<String?>
	{
		private val participantsStateManager: ParticipantsStateManager

		constructor(videoStateManager: ParticipantsStateManager)
		{
			this.participantsStateManager = videoStateManager
		}

		override fun accept(userId: String?)
		{
			// Passes null as the second argument and refreshes the whole tray on every pin change.
			participantsStateManager.participantsAdapter.updatePinnedUser(userId, null)
			participantsStateManager.participantsAdapter.notifyDataSetChanged()
		}
	}
	
	companion object
	{
		private const val TAG = "ParticipantsStateManager"
		// One space, used wherever the displayed name is blanked.
		private const val BLANK_STRING = " "
	}
}
