/*
 * Backs a user profile screen: on creation it registers on the event bus, loads the viewed user,
 * then their direct conversation and its labels, and publishes each through LiveData. The mutable
 * user and conversation fields are the shared state, and updateActionState rebuilds the menu flags
 * in actionState from them plus active-call and IC-user checks whenever either changes.
 * Main-thread event bus handlers keep that state current from call, conversation and user events.
 * The extension functions run favorites, archive and call actions in coroutines and report
 * failures through errorEvent.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallEvent
import unnamed.CallEndedEvent
import unnamed.CallVideoManager
import unnamed.ConversationEvent
import unnamed.ConversationFavoritedEvent
import unnamed.ConversationMutedEvent
import unnamed.ProfileNavigationEvent
import unnamed.ConversationUnfavoritedEvent
import unnamed.ConversationUnmutedEvent
import unnamed.DispatcherProvider
import unnamed.DualActionListener
import unnamed.IcUserInfoHolder
import unnamed.LabelsData
import unnamed.MeetingStatusManager
import unnamed.MsalSessionProvider
import unnamed.NullSafeMutableLiveData
import unnamed.SingleLiveEvent
import unnamed.UserProfileMenuState
import unnamed.UserSession
import unnamed.UserUpdatedEvent
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData

class UserProfileVM(
    val userId: String,
    val userProfileRepository: UserProfileRepository,
    myUserProfileRepo: UserSession,
    val callConversationManager : CircuitCallConversationManager,
    val icUserInfoHolder: IcUserInfoHolder,
    val callVideoManager : CallVideoManager,
    val msalSessionProvider: MsalSessionProvider,
    val msMeetingStatusManager: MeetingStatusManager,
    val localStoreManager : LocalStoreManager,
    val eventBus: EventBus,
    val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    val conversationLiveData = SingleLiveEvent<Conversation?>()
    val userLiveData = MutableLiveData<User?>()
    val labelsLiveData = MutableLiveData<LabelsData>()
    /**
     * Every failure path in these files sets this to null, so it carries no detail about what
     * failed.
     */
    val errorEvent = NullSafeMutableLiveData()
    val navigationEvent = SingleLiveEvent<ProfileNavigationEvent>()
    val meetingStatus = MutableLiveData<String>()
    val userEvent = SingleLiveEvent<User?>()

    val myUser = myUserProfileRepo.currentUser
    /**
     * Role of the signed-in user, read once at construction; a null current user counts as having
     * no role. This role or the viewed user's role hides direct calls and add participant.
     */
    private val hasXmppRole = myUser?.hasXMPPRole == true

    var conversation: net.mirivio.protobuf.conversation.Conversation? = null
    var user: User? = null
    val actionState = UserProfileMenuState()

    init {
        // Must stay paired with eventBus.unregister(this) in onCleared.
        eventBus.register(this)
        // The user is loaded before the conversation because updateActionState returns early
        // without a user, so the flags built inside loadDirectConversation are real; userEvent
        // fires only after both loads finish.
        launch {
            user = userProfileRepository.refreshAndLoadUserData(userId)
            userLiveData.setValue(user)
            loadDirectConversation()
            userEvent.setValue(user)
        }
    }

    /**
     * Stores the new conversation before updateActionState runs; unlike loadDirectConversation it
     * neither posts conversationLiveData nor loads labels.
     */
    suspend fun createConversation(userId: String): Conversation? {
        conversation = userProfileRepository.createConversation(userId)
        updateActionState()
        return conversation
    }

    // Reports an error when there is no direct conversation yet.
    /** The direct conversation with the user, once loaded. */
    fun currentConversation(): Conversation? = conversation

    /**
     * Callers use this after trying createConversation; a still-missing conversation sets
     * errorEvent and yields null so they can stop.
     */
    fun conversationOrReportError(): Conversation? {
        if (conversation == null) {
            errorEvent.setValue(null)
            return null
        } else {
            return conversation
        }
    }

    /**
     * Publishes the result even when it is null, and loads labels only when a conversation exists.
     */
    suspend fun loadDirectConversation() {
        conversation = userProfileRepository.loadDirectConversation(userId)
        updateActionState()
        conversationLiveData.setValue(conversation)
        conversation?.let {
            loadLabels(it.convId)
        }
    }

    /**
     * A null repository result signals errorEvent, while an empty list still publishes LabelsData
     * with no values.
     */
    suspend fun loadLabels(convId: String) {
        userProfileRepository.loadLabels(convId)?.also {
            labelsLiveData.setValue(LabelsData(it.map { it.value }, convId))
        } ?: run {
            errorEvent.setValue(null)
        }
    }

    /**
     * Creates the conversation first when none is loaded; returns false if there is still no
     * conversation or convId, otherwise the repository's result.
     */
    suspend fun performAddToFavorites(): Boolean {
        if (conversation == null) {
            createConversation(userId)
        }

        return conversation?.convId?.let {
            userProfileRepository.addToFavorites(it)
        } ?: false
    }

    /**
     * Does nothing until user is set. Example: active viewed user, no conversation, no active
     * calls, no XMPP role on either side, not an IC user gives start conversation, add to
     * favorites, audio call and video call visible, and every other flag hidden.
     */
    fun updateActionState() {
        val user = this.user ?: return
        val hasConv = conversation != null
        val isDeleted = user.userState == UserState.DELETED

        val hasXMPP = user.hasXMPPRole
        // A muted conversation counts as archived here, as does one carrying the ARCHIVED label
        // id.
        val isArchived = conversation?.let {
            it.userData.labelIds.contains("ARCHIVED") || it.muted
        } ?: false

        val hasActiveCalls = callConversationManager.hasActiveCalls()
        // Calls are offered only when neither user has an XMPP role, the viewed user is not
        // deleted and no call is active.
        val allowDirectCalls = if (hasXmppRole || hasXMPP || isDeleted || hasActiveCalls) false else true
        val conversationActionsAllowed = !icUserInfoHolder.isIcUser()

        actionState.startConversationVisible = !isDeleted
        // With a conversation the two favorite flags follow its favorited value; without one, add
        // shows for an active user and remove shows only for a deleted one.
        actionState.addToFavoritesVisible = conversationActionsAllowed && (conversation?.let { !it.favorited } ?: !isDeleted)
        actionState.removeFromFavoritesVisible = conversationActionsAllowed && (conversation?.let { it.favorited } ?: isDeleted)
        actionState.archiveConversationVisible = conversationActionsAllowed && hasConv && !isArchived
        actionState.unarchiveConversationVisible = conversationActionsAllowed && hasConv && isArchived
        actionState.audioCallVisible = allowDirectCalls
        actionState.videoCallVisible = allowDirectCalls
        actionState.addParticipantVisible = !hasXmppRole && !hasXMPP && !isDeleted && hasConv
        actionState.showFilesVisible = hasConv
        actionState.showLabelsVisible = conversationActionsAllowed && hasConv
    }

    fun startDirectCall(videoType: VideoType) {
        launch {
            if (conversation == null) {
                createConversation(userId)
            }

            val conv = conversationOrReportError() ?: return@launch
            val convId = conv.convId ?: return@launch
            // Both call buttons stay hidden until updateActionState runs again, for example after
            // a local call ends.
            actionState.audioCallVisible = false
            actionState.videoCallVisible = false

            // The video type is stored on the shared callVideoManager before the StartCall
            // navigation is emitted.
            callVideoManager.currentVideoType = videoType
            navigationEvent.setValue(ProfileNavigationEvent.StartCall(convId))
        }
    }

    interface Factory {
        fun create(userId: String): UserProfileVM
    }

    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    /**
     * Passed to token acquisition. The primary action does nothing; the secondary one looks up the
     * meeting status by the viewed user's display name on the IO dispatcher and uses postValue
     * because setValue must run on the main thread. Without a user or display name nothing is
     * posted.
     */
    val meetingStatusCallback = object : DualActionListener {
        override fun onPrimaryAction() {
        }

        override fun onSecondaryAction() {
            launch(dispatchers.ioDispatcher) {
                AppLogger.info("UserProfileVM", "setMeetingStatus()")
                user?.displayName?.let {
                    val meetingStatus = msMeetingStatusManager.getMeetingStatus(false, it)
                    this@UserProfileVM.meetingStatus.postValue(meetingStatus)
                }
            }
        }
    }

    /**
     * Ignores events until a conversation is loaded, and also events for any other convId; a match
     * replaces the stored copy, recomputes the flags and republishes it.
     */
    fun updateConversation(t: Conversation) {
        conversation?.let {
            if (it.convId != t.convId) return
            conversation = t
            updateActionState()
            conversationLiveData.setValue(conversation)
        }
    }

    /**
     * Only local calls trigger a recompute, since hasActiveCalls feeds the call buttons; remote
     * call events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent) {
        event.call?.let {
            if (!it.isRemote) {
                updateActionState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallTerminated(event : CallEvent) {
        event.call?.let {
            if (!it.isRemote) {
                updateActionState()
            }
        }
    }

    /**
     * Reloads labels in a coroutine because loadLabels suspends and this handler cannot; events
     * for other conversations are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationLabelsUpdated(event: ConversationEvent) {
        event.conversation?.let {
            if (conversation?.convId == it.convId) {
                launch {
                    loadLabels(it.convId)
                }
            }
        }
    }

    /**
     * The muted, favorite, unfavorite and unmuted handlers all pass their conversation to
     * updateConversation, which does the convId filtering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationMuted(event: ConversationMutedEvent) {
        event.conversation?.let {
            updateConversation(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationSetFavorite(event: ConversationFavoritedEvent) {
        event.conversation?.let {
            updateConversation(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationSetUnfavorite(event: ConversationUnfavoritedEvent) {
        event.data?.let {
            updateConversation(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationUnmuted(event : ConversationUnmutedEvent) {
        event.conversation?.let {
            updateConversation(it)
        }
    }

    /**
     * Only updates for this profile's userId replace user, republish it and recompute the flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserUpdateEvent(event: UserUpdatedEvent) {
        event.user?.let {
            if (userId == it.userId) {
                user = it
                userLiveData.setValue(user)
                updateActionState()
            }
        }
    }

    companion object
}
