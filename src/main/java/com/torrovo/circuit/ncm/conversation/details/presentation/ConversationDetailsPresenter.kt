/*
 * Drives a details view for one conversation id. A loading coroutine fetches the conversation
 * (cache first, then service), its avatar, the user's profile and its labels, then binds them to
 * the view and installs click handlers that route to other screens. bindConversation stores the
 * conversation in a shared field that later clicks, EventBus handlers and the moderation and
 * permission logic read; until it runs, those paths find null and mostly do nothing. Toggle
 * callbacks issue service calls, and bus events push updated conversations back into the view.
 * setScreenShareEnabled registers with the bus and starts the load, and showSettings undoes both.
 */
package com.torrovo.circuit.ncm.conversation.details.presentation

import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.model.ParticipantFilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import net.mirivio.protobuf.account.SystemPermission
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Conversation.ConversationType
import net.mirivio.protobuf.conversation.ConversationArea.Action.GetConversationParticipants
import net.mirivio.protobuf.conversation.Label
import net.mirivio.protobuf.user.UserType
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.ConversationDetailsRouter
import unnamed.ConversationDetailsView
import unnamed.ConversationDeleteFromCacheEvent
import unnamed.ConversationEvent
import unnamed.ConversationMutedEvent
import unnamed.MobileConversationService
import unnamed.ConversationFavoritedEvent
import unnamed.ConversationUnfavoritedEvent
import unnamed.ConversationUnmutedEvent
import unnamed.ConversationUpdatedEvent
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DispatcherProvider
import org.greenrobot.eventbus.Subscribe
import unnamed.IcUserInfoHolder
import unnamed.RegistrationStateEvent
import unnamed.SchedulerProvider
import unnamed.BaseConversationDetailsPresenter
import rx.subscriptions.CompositeSubscription
import unnamed.UserSession

/**
 * Presenter for the conversation details screen.
 */
class ConversationDetailsPresenter(
        view: ConversationDetailsView,
        router: ConversationDetailsRouter,
        private val conversationId: String,
        private val serverUrl: String,
        private val resources: AppResources,
        private val eventBus: EventBus,
        dispatchers: DispatcherProvider,
        private val schedulers: SchedulerProvider,
        private val conversationSvc: MobileConversationService,
        private val userProfileRepository: UserSession,
        private val icUserInfoHolder: IcUserInfoHolder)
    : BaseConversationDetailsPresenter(view, router) {

    /**
     * Holds the load coroutine started by setScreenShareEnabled so that showSettings can cancel
     * it.
     */
    private var lifecycleJob: Job? = null
    /**
     * Only detach writes this, and only to true, so after the first detach every attach reloads
     * the labels.
     */
    private var resumed = false
    /**
     * Captured once at the start of the load; the dial-in click reads this value, not a fresh
     * permission check.
     */
    private var pstnDialInPermitted = false

    /**
     * The conversation last passed to bindConversation; it is null before the load binds one.
     */
    private var conversation: Conversation? = null
    /**
     * Runs on the main dispatcher with its own parent Job; showSettings cancels only lifecycleJob,
     * not this scope.
     */
    private val scope = CoroutineScope(Job() + dispatchers.mainDispatcher)

    /**
     * Collects the Rx subscriptions made here so that showSettings can unsubscribe all of them at
     * once.
     */
    private val disposables = CompositeSubscription()

    /**
     * Labels are reloaded only once a detach has happened; the first attach does nothing.
     */
    final override fun attach() {
        if (resumed) {
            loadLabels()
        }
    }

    final override fun detach() {
        resumed = true
    }

    /**
     * Sends limitGuestAccess for this conversation with the given flag and ignores the result.
     */
    final override fun setCameraEnabled(enabled: Boolean) {
        conversationSvc.limitGuestAccess(conversationId, enabled).execute()
    }

    /**
     * True unmoderates the conversation; false re-applies the bound conversation's own moderation
     * flag. For example, a moderated conversation is moderated again. Nothing happens while no
     * conversation is bound.
     */
    final override fun setMicEnabled(enabled: Boolean) {
        AppLogger.userAction(TAG, "Disable moderation confirm")

        if (enabled) {
            updateModeration(enabled = false)
        } else {
            restoreModerationState()
        }
    }

    /**
     * For each user emitted by observeUser, removes that user from this conversation on the
     * computation scheduler. Both the outer and the inner subscriptions go into disposables, so
     * showSettings stops them.
     */
    final override fun showEndCallDialog() {
        ConversationUtils.addToCompositeSubscription(
                userProfileRepository.observeUser()
                        .subscribe({ user ->
                            ConversationUtils.addToCompositeSubscription(
                                    ConversationUtils.toObservable(conversationSvc
                                            .removeParticipant(conversationId, user.userId))
                                            .subscribeOn(schedulers.computationScheduler)
                                            .subscribe({ }, { e -> AppLogger.errorWithThrowable(TAG, e) }),
                                    disposables)
                        }, { AppLogger.errorWithThrowable(TAG, it) }),
                disposables)
    }

    final override fun setScreenShareEnabled(shouldUpdateCheckedViews: Boolean) {

        // Registration comes before the launch, so events that arrive while the load is running
        // still reach the handlers below.
        eventBus.register(this)

        // Steps run one after another: permission, conversation, avatar, profile, labels. If
        // neither the cache nor the service yields a conversation, the coroutine returns before
        // touching the view.
        lifecycleJob = scope.launch {
            pstnDialInPermitted = userProfileRepository.hasPermission(SystemPermission.PSTN_DIAL_IN)
            // Try cache first
            val cachedConversation: Conversation? = ConversationUtils.awaitResultCall(
                    conversationSvc.getConversationFromCache(conversationId)
            )

            // If cache miss, fetch from service
            val conversation =
                    cachedConversation ?: ConversationUtils.awaitResultCall(
                        CoroutineUtils.fetchConversation(
                            conversationSvc,
                            conversationId
                        )
                    ) ?: return@launch

            // Avatar
            val avatar = async {
                // The async block is awaited at once, so avatar creation does not overlap the
                // later profile and label fetches.
                ConversationUtils.createAvatar(
                        conversation,
                        AvatarSize.LARGE,
                        serverUrl,
                        0f
                )
            }.await()

            // Profile info
            val profileInfo = userProfileRepository.fetchUser()

            // Labels
            val labels =
                    ConversationUtils.awaitResultCall(conversationSvc.getConversationLabels(conversationId))

            // Update UI
            view.apply {
                // Shows the profile's domain name, with a fallback when fetchUser returns no
                // profile.
                showErrorText(profileInfo?.domainName ?: "")
                setAvatar(avatar)

                // The label list and these four view calls run only for users that isIcUser
                // reports false for.
                if (icUserInfoHolder.isIcUser().not()) {
                    // A null label array becomes an empty list; null entries and null values are
                    // dropped before display.
                    val labelValues = labels.orEmpty().toList().mapNotNull { it?.value }

                    showRecipients(labelValues)
                    refreshView()
                    hideDialing()
                    showTitle()
                }
            }


            // Binding sets the conversation field before the handlers exist, so the dial-in and
            // leave handlers find it when clicked. The flag decides whether moderation state is
            // restored.
            bindConversation(conversation, shouldUpdateCheckedViews)
            view.apply {

                // These four handlers capture the convId loaded here. The dial-in and leave handlers
                // below read whatever conversation is bound when they are clicked.
                setOnAddMemberClick {
                    AppLogger.userAction(TAG, "Add participant")
                    router.openAddParticipant(conversation.convId)
                }

                setOnShowParticipantsClick {
                    AppLogger.userAction(TAG, "Show participants")
                    router.openParticipantList(conversation.convId)
                }

                setOnShowFilesClick {
                    AppLogger.userAction(TAG, "Conversation files")
                    router.openConversationFileList(conversation.convId)
                }

                setOnLabelsClick {
                    AppLogger.userAction(TAG, "Conversation label")
                    router.openLabelEditor(conversation.convId)
                }

                setOnDialInClick {
                    AppLogger.userAction(TAG, "Conversation details")

                    // Does nothing if no conversation is bound. Otherwise it opens dial-in details
                    // with whether the user may post, or shows the license notice when the
                    // permission was missing at load time.
                    this@ConversationDetailsPresenter.conversation?.let {
                        if (pstnDialInPermitted) {
                            router.openDialInDetails(conversationId, canUserPost(it))
                        } else {
                            view.showDialInLicenseNeeded()
                        }
                    }
                }

                setOnLeaveClick {

                    AppLogger.userAction(TAG, "Leave conversation")

                    this@ConversationDetailsPresenter.conversation?.let { conv ->
                        val userId = requireNotNull(userProfileRepository.userId)

                        // For example, a moderator in a conversation with one moderator gets the
                        // prohibited dialog; with two moderators the confirmation is shown.
                        val isCurrentUserTheOnlyModerator = ConversationUtils.isModerator(conv, userId) &&
                                conv.moderators.size < 2

                        if (isCurrentUserTheOnlyModerator) {
                            router.showLeavingProhibitedDialog()
                        } else {
                            //leave
                            view.showLeaveConfirmation()
                        }
                    }
                }

            }

            // Runs after the non-IC showTitle call, so once the load finishes the title ends
            // hidden for every user.
            view.hideTitle()
        }
    }

    /**
     * Tears down what setScreenShareEnabled and the Rx calls set up: bus registration, pending
     * subscriptions and the load coroutine.
     */
    final override fun showSettings() {
        eventBus.unregister(this)
        disposables.clear()
        lifecycleJob?.cancel()
    }

    final override fun setNoiseSuppression(enabled: Boolean) {
        AppLogger.userAction(TAG, "Favorites")

        // Both calls use a safe call, so a null call object from the service is skipped without
        // error.
        if (enabled) {
            conversationSvc.favoriteConversation(conversationId)?.execute()
        } else {
            conversationSvc.unfavoriteConversation(conversationId)?.execute()
        }
    }

    final override fun setMirrorVideo(enabled: Boolean) {
        AppLogger.userAction(TAG, "Guest access")
        // Only flips the view's selection to the inverse of the flag; no service call is made.
        view.setSelected(enabled.not())
    }

    final override fun setBackgroundBlur(enabled: Boolean) {
        AppLogger.userAction(TAG, "Moderate converation")
        // Enabling moderates right away. Disabling only unchecks the switch and asks for
        // confirmation, without any service call here.
        if (enabled) {
            AppLogger.userAction(TAG, "Enable moderation confirm")
            updateModeration(enabled)
        } else {
            view.setModeratedChecked(enabled)
            view.showUnmoderateConfirmation()

        }
    }

    final override fun setRecording(enabled: Boolean) {
        AppLogger.userAction(TAG, "Archive converation")
        // Muting goes through a tracked completable with errors logged. Unmuting runs its call
        // directly and is not tracked in disposables.
        if (enabled) {
            AppLogger.userAction(TAG, "Archive conversation")
            ConversationUtils.addToCompositeSubscription(
                    ConversationUtils.toCompletable(conversationSvc.muteConversation(conversationId))
                            .subscribe({}, { AppLogger.errorWithThrowable(TAG, it) }),
                    disposables)
        } else {
            AppLogger.userAction(TAG, "Unarchive conversation")
            conversationSvc.unmuteConversation(conversationId)?.execute()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationDeleteFromCacheEvent(event: ConversationDeleteFromCacheEvent) {
        // Dismisses the view only when the removed id matches this presenter's conversation.
        if (conversationId == event.value) {
            view.dismiss()

        }

    }

    final override fun onPauseRequested() {
        AppLogger.userAction(TAG, "Rename conversation")
        // Throws if called before bindConversation has stored a conversation.
        val conversation = this.conversation ?: throw IllegalStateException("Conversation is null ")
        val convId = conversation.convId
        router.openRenameConversation(convId, getConversationTitle(conversation))
    }

    final override fun onResumeRequested() {
        view.showEmpty()
    }

    @Subscribe
    fun onConversationLabelsUpdated(event: ConversationEvent) {
        // A non-null match is taken to mean the event concerns this conversation.
        if (ConversationUtils.getConversationById(event.conversation, conversationId) != null) {
            loadLabels()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationMuted(event: ConversationMutedEvent) {
        // The mute and unmute handlers both set the archive switch from isArchivedOrMuted, not
        // from the event type.
        ConversationUtils.getConversationById(event.conversation, conversationId)?.let {
            view.setArchiveChecked(ConversationUtils.isArchivedOrMuted(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationSetFavorite(event: ConversationFavoritedEvent) {
        ConversationUtils.getConversationById(event.conversation, conversationId)?.let {
            // Reads the favorited flag from the matched conversation, so the favorite and
            // unfavorite events both set the switch from the data.
            view.setFavoriteChecked(it.favorited)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationSetUnfavorite(event: ConversationUnfavoritedEvent) {
        ConversationUtils.getConversationById(event.data, conversationId)?.let {
            view.setFavoriteChecked(it.favorited)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationUnmuted(event: ConversationUnmutedEvent) {
        ConversationUtils.getConversationById(event.conversation, conversationId)?.let {
            view.setArchiveChecked(ConversationUtils.isArchivedOrMuted(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        // Rebinds with updateModeration true, so a chat-enabled user who can post also has
        // moderation re-sent to the service on each update.
        ConversationUtils.getConversationById(event.conversation, conversationId)?.let {
            bindConversation(it, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        val state = event.state
        AppLogger.info(TAG, "onRegistrationStateChanged: $state")

        val conversation = conversation
        // The bound conversation may still be null here. requireNotNull throws if the session has
        // no user id.
        if (ConversationUtils.isParticipantOf(conversation, requireNotNull(userProfileRepository.userId))) {
            // Registered users get their permissions recomputed; any other state falls back to the
            // leave action.
            if (state == RegistrationState.REGISTERED) {
                updateParticipantPermissions()
            } else {
                view.showLeaveAction()
            }
        }
    }

    /**
     * Unmoderated conversations allow everyone to post; moderated ones allow only moderators.
     */
    fun canUserPost(conversation: Conversation): Boolean {
        return if (conversation.isModerated)
            ConversationUtils.isModerator(conversation, requireNotNull(userProfileRepository.userId))
        else
            true
    }

    /**
     * Falls back in order: topic, then participant first names, then the untitled resource. For
     * example, an empty topic with names "Ann, Bo" yields "Ann, Bo".
     */
    fun getConversationTitle(conversation: Conversation): String {
        return if (conversation.topic.isNullOrEmpty().not()) {
            conversation.topic
        } else {
            if (conversation.participantFirstNames.isNullOrEmpty().not()) {
                conversation.participantFirstNames
            } else {
                resources.getString(R.string.res_UntitledConversation)
            }
        }
    }

    /**
     * Moderating calls execute directly, while unmoderating uses a safe call that skips a null
     * call object.
     */
    fun updateModeration(enabled: Boolean) {
        if (enabled) {
            conversationSvc.moderateConversation(conversationId).execute()
        } else {
            conversationSvc.unmoderateConversation(conversationId)?.execute()
        }
    }

    /**
     * Pushes the bound conversation's moderation flag to both the switch and the service; with no
     * conversation bound it does nothing.
     */
    fun restoreModerationState() {
        conversation?.let { conversation ->
            view.setModeratedChecked(conversation.isModerated)
            updateModeration(conversation.isModerated)
        }
    }

    fun loadLabels() {
        // Labels are fetched on the computation scheduler and shown on the main one as a list of
        // label values; errors are only logged.
        ConversationUtils.addToCompositeSubscription(
                ConversationUtils.toObservable(conversationSvc.getConversationLabels(conversationId))
                        .map { it.orEmpty().toList() }
                        .filter { it != null }
                        .subscribeOn(schedulers.computationScheduler)
                        .observeOn(schedulers.mainScheduler)
                        .subscribe({ list ->
                            view.updateList(list.map {
                                (it as Label).value
                            })
                        }, { AppLogger.errorWithThrowable(TAG, it) }),
                disposables)
    }

    /**
     * Checks in order: no conversation or DIRECT does nothing; a single participant gets leave; a
     * cross-tenant chat user gets the keyboard; LARGE shows leave only for a sole moderator; any
     * other case asks the server for regular participants.
     */
    fun updateParticipantPermissions() {
        val conversation = conversation ?: return
        if (conversation.type == ConversationType.DIRECT) {
            return
        }

        if (conversation.participants.size == 1) {
            view.showLeaveAction()

            return
        }

        // Throws if the session has no current user.
        val userProfile = requireNotNull(userProfileRepository.currentUser)
        val isChatEnabled =
                ConversationUtils.isParticipantOf(conversation, userProfile.userId) &&
                        !ConversationUtils.isUserFormerParticipant(conversation, userProfile.userId) &&
                        conversation.call?.isGuestInvite != true

        // A chat-enabled user from a tenant other than the creator's gets the keyboard without the
        // participant query.
        if (userProfile.tenantId != conversation.creatorTenantId && isChatEnabled) {
            view.showKeyboard()

            return
        }

        if (conversation.type == ConversationType.LARGE) {
            if (ConversationUtils.isModerator(conversation, userProfile.userId) && conversation.moderators.size < 2) {
                view.showLeaveAction()
            } else {
                view.showKeyboard()
            }

            return
        }

        val getParticipants = GetConversationParticipants()
        val criteria = GetConversationParticipants.SearchCriteria()
        criteria.setCriteria(GetConversationParticipants.Criteria.TYPE)
        // Filters the server query to regular participants, so moderators are added separately
        // below.
        criteria.setValue(ParticipantFilterType.REGULAR.name)
        getParticipants.setSearchCriterias(listOf(criteria))

        disposables.add(
                ConversationUtils.toObservable(conversationSvc.getParticipantsCb(conversationId, getParticipants))
                        .subscribeOn(schedulers.computationScheduler)
                        .observeOn(schedulers.mainScheduler)
                        .subscribe({ ppResult ->
                            if (ppResult == null) return@subscribe
                            // For example, one regular participant plus one moderator gives 2,
                            // which shows the keyboard if chat is enabled; one plus zero shows the
                            // leave action.
                            val participantCount = ppResult.participants.size + conversation.moderators.size
                            if (participantCount >= 2 && isChatEnabled) {
                                view.showKeyboard()
                            } else {
                                view.showLeaveAction()
                            }

                        }, { AppLogger.errorWithThrowable(TAG, it) })
        )

    }

    /**
     * The field is assigned even for null, which clears the previous conversation, and then the
     * method returns before touching the view.
     */
    fun bindConversation(conversation: Conversation?, updateModeration: Boolean) {
        this.conversation = conversation
        if (conversation == null) return

        view.apply {

            setStatusText(getConversationTitle(conversation))

            setFavoriteChecked(conversation.favorited)

            setArchiveChecked(conversation.muted)

            // OPEN and LARGE set up the footer and empty state; otherwise, expert conversations
            // hide participants and all remaining types show them.
            if (conversation.type == ConversationType.OPEN) {
                hideProgress()
                showFooter()
                hideBusyState()
                showEmptyState()
            } else if (conversation.type == ConversationType.LARGE) {
                showBusyState()
                showFooter()
                showEmptyState()
            } else if (ConversationUtils.isExpertConversation(conversation)) {
                hideParticipants()
            } else {
                showParticipants()
            }

            // Throws if the session has no current user.
            val userProfile = requireNotNull(userProfileRepository.currentUser)

            // Active participant who did not join through a guest invite
            val isChat =
                    ConversationUtils.isParticipantOf(conversation, userProfile.userId) &&
                            !ConversationUtils.isUserFormerParticipant(conversation, userProfile.userId) &&
                            conversation.call?.isGuestInvite != true

            val isChatEnabled = isChat

            // The view calls below differ for active participants and for everyone else.
            if (isChatEnabled) {

                hideMenu()
                hideEmptyState()
                clearConversation()
                setCount(conversation.participants.size)
                setExternalParticipantsShown(conversation.containsExternals)
                updateRenameAllowed(conversation, userProfile.userId)
                // Reads the field set at the top of this method, so it sees the conversation being
                // bound.
                updateParticipantPermissions()

                if (conversation.isModerated) {
                    hideAvatar()
                } else {
                    showAvatar()
                }

                // A moderated conversation where the user is not a moderator gets the read-only
                // layout and cannot rename.
                if (canUserPost(conversation).not()) {
                    showDialing()
                    showFooter()
                    showEmptyState()
                    setRenameAllowed(false)
                } else {
                    hideHeader()
                    clearSelection()
                    hideEmpty()
                    setRenameAllowed(true)

                    // Guests, by either flag, and local external users get the menu and loading
                    // state; others get the retry control.
                    if (userProfile.isGuest || userProfile.userType === UserType.GUEST ||
                            conversation.isLocalUserExternal) {
                        showMenu()
                        showLoading()
                    } else {
                        showRetry()
                        hideLoading()
                    }

                    // On load this follows shouldUpdateCheckedViews; on ConversationUpdatedEvent
                    // it is always true.
                    if (updateModeration) {
                        restoreModerationState()
                        this@ConversationDetailsPresenter.conversation?.let {
                            // The muted control is enabled exactly when guest access is not
                            // disabled.
                            setMuted(enabled = it.isGuestAccessDisabled.not())
                        }
                    }
                }
            } else {
                // This branch covers non-participants, former participants and users who joined
                // through a guest invite: no rename, with the leave action.
                setRenameAllowed(false)
                setExternalParticipantsShown(false)
                hideRetry()
                showAvatar()
                showDialing()
                showSnackbar()
                showFooter()
                hideBusyState()
                showEmptyState()
                showLeaveAction()
            }

            // IC users get the footer and empty state after either branch, whatever the branch
            // above set.
            if (icUserInfoHolder.isIcUser()) {
                view.apply {
                    showFooter()
                    showEmptyState()
                }
            }
        }

    }

    companion object {

        /**
         * Log tag passed to every AppLogger call in this presenter.
         */
        private const val TAG = "ConversationDetailsPresenter"

    }

}
