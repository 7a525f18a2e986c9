/*
 * Drives the add-participant screen. It loads the current conversation from the conversation
 * service's cache, builds RxJava streams of contacts (recent users, conversation members or search
 * results), marks people already in the conversation or call as selected and disabled, and posts
 * the results as ViewState values. Event-bus handlers react to call and conversation changes by
 * reloading state and resubscribing both streams, adding the new Subscriptions to a shared
 * CompositeSubscription that onCleared clears. The cached conversation, contactsObservable and
 * callParticipantIds belong together: reload and onConversationUpdated reset all three, so no
 * stale participant list survives a change. Searches are queued on the main looper as
 * ContactSearchTask runnables, which call back into subscribeSearchUsers.
 */
package com.torrovo.circuit.addparticipant

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.data.UserContact
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.service.CoreSettingsManager

import kotlinx.coroutines.launch

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Participant
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserType

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscription
import rx.subscriptions.CompositeSubscription

import unnamed.EventBus
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallEndedEvent
import unnamed.PairItem
import unnamed.MobileConversationService
import unnamed.ConversationUpdatedEvent
import unnamed.DispatcherProvider
import rx.android.schedulers.AndroidSchedulers
import unnamed.CallParticipantPair
import unnamed.RtcParticipantEvent
import rx.schedulers.Schedulers
import unnamed.SchedulerProvider
import unnamed.SingleLiveEvent
import unnamed.UserSearchService
import unnamed.UserSession
import unnamed.UserUpdatedEvent
import unnamed.rootCauseMessageUnquoted
import unnamed.usersListObservable
import unnamed.withDefaults

/**
 * View model for the add-participant screen. AddParticipantType.RE_DIAL is not supported:
 * every branch on it throws IllegalStateException.
 */
class AddParticipantViewModel(
        val initialConversationId: String,
        val initialCallId: String,
        private val addParticipantType: AddParticipantType,
        private val dispatchers: DispatcherProvider,
        val schedulers: SchedulerProvider,
        private val coreSettingsManager: CoreSettingsManager,
        val myUserProfileRepository: UserSession,
        private val eventBus: EventBus,
        internal val userSvc: UserSearchService,
        val conversationSvc: MobileConversationService,
        val callControlSvc: CallControlSvc
) : BaseViewModel(dispatchers) {
    /**
     * Cached contact stream built by observeUsersFromConversation. It is reset to null whenever
     * the conversation changes, so the next call rebuilds it from current data.
     */
    private var contactsObservable: Observable<UserContact>? = null

    var localUser: User? = null
    var conversation: Conversation? = null
    private var pendingConversation: Conversation? = null

    /**
     * Values are set with postValue throughout, because the Rx callbacks and default-mode bus
     * handlers that produce them run off the main thread.
     */
    val state = SingleLiveEvent<ViewState>()
    /**
     * Queue for pending searches. startSearch empties it before posting, and onCleared empties it
     * on teardown.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Collects the Subscriptions started by event handlers so onCleared can end them together.
     */
    val subscriptions = CompositeSubscription()

    val viewState: LiveData<ViewState> = state

    /**
     * User IDs of the current call's participants, filled lazily by markAsSelectedAndDisabled. An
     * empty list means "not computed yet", so a call with no participants is re-read on every
     * check.
     */
    private var callParticipantIds = listOf<String>()

    init {
        // Paired with eventBus.unregister(this) in onCleared. The @Subscribe handlers below take
        // their events from this bus.
        eventBus.register(this)
        // Loads the conversation synchronously during construction, before any stream is built.
        reload()
        // Reads the current user off the main thread. observeUsersFromConversation reads it itself
        // if this has not finished yet.
        launch(dispatchers.ioDispatcher) {
            localUser = myUserProfileRepository.currentUser
        }
    }

    // recent users as contacts; those in contactIds are marked by markAsSelectedAndDisabled
    private fun observeGridOccupants(contactIds: List<String>): Observable<UserContact> {
        // getRecentUsers emits lists, which flatMap turns into one emission per user.
        return userSvc.getRecentUsers()
                .withDefaults()
                .flatMap { Observable.from(it) }
                // filter TELEPHONY, MEETING_POINTS
                .filter { it.userType !== UserType.TELEPHONY && it.userType !== UserType.MEETING_POINT }
                .map(::mapUserToUserContact)
                .map { userContact ->
                    if (contactIds.contains(userContact.userId)) {
                        // add participant is disabled for participant in call
                        markAsSelectedAndDisabled(userContact)
                    }
                    userContact
                }
    }

    fun observeUsersFromConversation(): Observable<UserContact> {
        // Without a conversation there is nothing to list, so callers get an empty stream rather
        // than an error.
        val conversation = conversation ?: run {
            AppLogger.warning(TAG, "observeUsersFromConversation: conversation is null")
            return Observable.empty()
        }

        // Reuses the cached stream when present, so repeated calls do not rebuild it until reload
        // or onConversationUpdated clears the cache.
        return contactsObservable ?: run {
            when (conversation.type) {
                Conversation.ConversationType.DIRECT -> {
                    // A direct conversation offers only its peer user.
                    Observable.just(conversation.peerUser)
                            .map(UserContact::createFrom)
                            .first()
                }
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.OPEN -> {
                    // Covers the case where the init coroutine has not yet set localUser.
                    if (localUser == null) {
                        localUser = myUserProfileRepository.currentUser
                    }

                    val user = localUser
                    if (user == null) {
                        AppLogger.warning(TAG, "Local user is null")
                        Observable.empty<UserContact>()
                    } else {
                        val localUserId = user.userId
                        // The local user's ID is passed with the conversation. first() keeps only
                        // the first emission and, in RxJava 1, signals NoSuchElementException if
                        // nothing is emitted.
                        usersListObservable(conversation, localUserId, userSvc)
                                .map(UserContact::createFrom)
                                .first()
                    }
                }
                else -> {
                    // Conversation types other than DIRECT, GROUP and OPEN produce no contacts.
                    AppLogger.warning(TAG, "Conversation of type " + conversation.type +
                            " is currently not supported to add participants")
                    Observable.empty<UserContact>()
                }
            }
        }.run {
            // The stream is cached before subscribeOn is applied, so each call adds a fresh
            // scheduling step to the cached stream.
            this.also {
                contactsObservable = it
            }.subscribeOn(Schedulers.computation())
        }
    }

    /**
     * Changes the given contact in place and returns the same object. CONVERSATION disables every
     * contact it receives, because its callers only pass members. IN_CALL disables only call
     * participants. For example, with call participants [a, b], contact b is disabled and contact
     * c is left untouched.
     */
    internal fun markAsSelectedAndDisabled(user: UserContact): UserContact {
        when (addParticipantType) {
            AddParticipantType.RE_DIAL -> throw IllegalStateException()
            AddParticipantType.CONVERSATION -> user.setSelectedAndDisabled(true)
            AddParticipantType.IN_CALL -> {
                // Uses the cached IDs when there are any; otherwise it reads them from the
                // conversation's call and caches them.
                val isCall = if (callParticipantIds.isNotEmpty()) {
                    callParticipantIds
                } else {
                    // With no active call, nobody can be a call participant, so the contact is
                    // returned unchanged.
                    val call: Call = conversation?.call ?: run {
                        return user
                    }
                    callParticipantIds = call.participants.map(RtcParticipant::getUserId)
                    callParticipantIds
                }.contains(user.userId)

                if (isCall) {
                    // user currently in call disabled
                    user.setSelectedAndDisabled(true)
                }
            }
        }

        return user
    }

    /**
     * CONVERSATION disables everyone already in the conversation. IN_CALL on a direct conversation
     * disables recent users in the call. IN_CALL on a group lists members and disables those in
     * the call. The caller owns the returned Subscription; it is not tracked in subscriptions.
     */
    fun subscribeGridUsers(): Subscription {
        // reload also clears the cached stream and call IDs, so the streams below are rebuilt from
        // fresh data.
        if (conversation == null) {
            reload()
        }

        // toList gathers every contact into one ContactsLoaded value. On error the failure is only
        // logged, and no state is posted.
        val disposable = when (addParticipantType) {
            AddParticipantType.RE_DIAL -> throw IllegalStateException()
            AddParticipantType.CONVERSATION -> {
                // In CONVERSATION mode, every current member is shown disabled in the recent-users
                // grid.
                val contactIds = conversation?.participants?.map { participant -> participant.userId } ?: listOf()

                observeGridOccupants(contactIds)
            }
            AddParticipantType.IN_CALL -> {
                // A direct call shows recent users with the call's participants disabled. A group
                // call shows the conversation's members instead.
                if (isDirectConversation) {
                    val call = conversation?.call
                    val callParticipants = call?.participants?.map { participant -> participant.userId } ?: listOf()

                    observeGridOccupants(callParticipants)
                } else {
                    observeUsersFromConversation().map { markAsSelectedAndDisabled(it) }
                }
            }
        }.toList()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.io())
                .subscribe({ contactUsers: List<UserContact> -> state.postValue(ViewState.ContactsLoaded(contactUsers)) }) { throwable: Throwable ->
                    AppLogger.errorWithThrowable(TAG, throwable)
                }

        return disposable
    }

    // subscribes to search user list, to be able convert from userIds to users
    fun subscribeSearchUsers(): Subscription {
        // CONVERSATION drops conversation members from the results. IN_CALL keeps them but drops
        // invalid contacts and those disabled as call participants.
        val disposable = when (addParticipantType) {
            AddParticipantType.RE_DIAL -> throw IllegalStateException()
            AddParticipantType.CONVERSATION -> {
                // Only CONVERSATION reloads here; IN_CALL uses whatever conversation is currently held.
                if (conversation == null) {
                    reload()
                }

                // Search results leave out everyone who is already a member.
                val contactIds = conversation?.participants?.map { participant -> participant.userId } ?: listOf()

                // mapUserToUserContact applies the rule that a guest in an open conversation is
                // invalid.
                userSvc.getUserSearchList()
                        .withDefaults()
                        .flatMap { Observable.from(it) }
                        // filter TELEPHONY, MEETING_POINTS
                        .filter { it.userType !== UserType.TELEPHONY && it.userType !== UserType.MEETING_POINT }
                        .filter { !contactIds.contains(it.userId) }
                        .map(::mapUserToUserContact)
                        .filter { contact -> contact != null }
            }
            AddParticipantType.IN_CALL -> {
                // These contacts are built with createFrom, not mapUserToUserContact, so the guest
                // rule is not applied here. The isValid filter relies on whatever createFrom sets.
                userSvc.getUserSearchList()
                        .withDefaults()
                        .flatMap { Observable.from(it) }
                        // filter TELEPHONY, MEETING_POINTS
                        .filter { it.userType !== UserType.TELEPHONY && it.userType !== UserType.MEETING_POINT }
                        .map(UserContact::createFrom)
                        .flatMap { contact -> Observable.just(markAsSelectedAndDisabled(contact)) }
                        .filter { contact -> contact.isValid && !contact.isDisabled }
            }
        }.toList()
                .observeOn(schedulers.io())
                .doOnNext { userContacts: List<UserContact> -> state.postValue(ViewState.ContactList(userContacts)) }
                .observeOn(schedulers.computation())
                .subscribe({ contacts: List<UserContact> ->
                    val userIds = contacts.take(30).mapNotNull { it.userId }

                    // The full list is posted as ContactList on the io scheduler before this step.
                    // Presence is then requested for at most the first 30 user IDs, and only when
                    // the presence setting is on.
                    if (canAddParticipants()) {
                        try {
                            //subscribe for presence
                            userSvc.subscribePresence(userIds)
                                    .execute()
                        } catch (e: JsCallException) {
                            // A failed presence request is only logged. The ContactList has
                            // already been posted.
                            AppLogger.errorWithThrowable(TAG, e)
                        }
                    }
                }) { err: Throwable -> AppLogger.errorWithThrowable(TAG, err) }

        return disposable
    }

    val isDirectConversation: Boolean
        get() = conversation?.type === Conversation.ConversationType.DIRECT

    val isOpenConversation: Boolean
        get() = conversation?.type === Conversation.ConversationType.OPEN

    /**
     * Gates the presence subscription in subscribeSearchUsers on the core presence-display
     * setting.
     */
    fun canAddParticipants(): Boolean {
        return coreSettingsManager.isShowPresenceState
    }

    /**
     * Runs a user search for [query] in place of one still waiting to start; [exactMatch] asks for
     * the exact address typed rather than names starting with it.
     */
    fun startSearch(query: String?, exactMatch: Boolean) {
        // Removes every pending callback on this handler, so only the latest query runs if several
        // arrive before the main loop reaches them.
        mainHandler.removeCallbacksAndMessages(null)
        // A null query is searched as an empty string.
        mainHandler.post(ContactSearchTask(this, query.orEmpty(), exactMatch))
    }

    // current conversation for this call
    fun loadConversation(convId: String) {
        try {
            // Only JsCallException is caught and logged. In that case conversation keeps its
            // previous value.
            val callConversation = conversationSvc.getConversationFromCache(convId)!!.result()
            this.conversation = callConversation as Conversation
        } catch (e: JsCallException) {
            AppLogger.error(TAG, e.rootCauseMessageUnquoted)
        }
    }

    /**
     * The conversation is loaded first, and then the caches derived from the old one are cleared.
     */
    fun reload() {
        loadConversation(initialConversationId)
        contactsObservable = null
        callParticipantIds = listOf()
    }

    @Subscribe
    fun onCallEnded(event: CallEndedEvent) {
        // Events without a call are ignored. Only the end of the call this screen was opened for
        // empties the state.
        val call = event.call ?: return
        AppLogger.debug(TAG, "CallEndedEvent: initialCallId=$initialCallId, callId=${call.callId}")
        if (initialCallId == call.callId) {
            // LiveData.value must be set on the main thread, and this handler runs on the posting
            // thread (default ThreadMode), so the value is posted.
            state.postValue(ViewState.EmptyState)
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread, queued behind any events already waiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallMoved(event: PairItem) {
        AppLogger.info(TAG, "onCallMoved: from: " + event.first + ", to: " + event.second)

        when (addParticipantType) {
            AddParticipantType.RE_DIAL -> throw IllegalStateException()
            AddParticipantType.CONVERSATION -> {
                // CONVERSATION mode posts ConversationMoved even when pendingConversation is null.
                // ConversationChanged follows only when it is set.
                state.postValue(ViewState.ConversationMoved(pendingConversation))
                pendingConversation?.let { state.postValue(ViewState.ConversationChanged(it)) }
            }
            AddParticipantType.IN_CALL -> pendingConversation?.let {
                state.postValue(ViewState.ConversationChanged(it))
            }
        }
    }

    @Subscribe
    fun onCallParticipantJoined(event: CallParticipantPair) {
        val call = event.call ?: return
        AppLogger.debug(TAG, "CallParticipantJoined: initialCallId=$initialCallId, callId=${call.callId}")
        // Rebuilds both streams for the matching call. The earlier Subscriptions stay in
        // subscriptions until onCleared.
        if (initialCallId == call.callId) {
            reload()
            subscriptions.add(subscribeGridUsers())
            subscriptions.add(subscribeSearchUsers())
        }
    }

    @Subscribe
    fun onCallParticipantRemoved(event: RtcParticipantEvent) {
        val callId = event.participantId
        AppLogger.debug(TAG, "CallParticipantRemoved: initialCallId=$initialCallId, callId=$callId")
        // Same refresh as onCallParticipantJoined.
        if (initialCallId == callId) {
            reload()
            subscriptions.add(subscribeGridUsers())
            subscriptions.add(subscribeSearchUsers())
        }
    }

    @Subscribe
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        val conversation = event.conversation ?: return

        AppLogger.debug(TAG, "ConversationUpdateEvent: " + conversation.convId)
        if (initialConversationId == conversation.convId) {
            // Takes the event's conversation directly instead of re-reading the cache, and clears
            // the same derived caches that reload does.
            this.conversation = conversation
            contactsObservable = null
            callParticipantIds = listOf()

            subscriptions.add(subscribeGridUsers())
            subscriptions.add(subscribeSearchUsers())
        }
    }

    @Subscribe
    fun onUserUpdated(event: UserUpdatedEvent) {
        val user = event.user
        AppLogger.debug(TAG, "UserUpdateEvent: " + user.userId)

        // An updated user who is a conversation member is passed through
        // markAsSelectedAndDisabled. In IN_CALL mode, that disables them only if they are also in
        // the call.
        val contactIds = conversation?.participants?.map(Participant::getUserId)
                ?: listOf()

        // Added to subscriptions so onCleared ends it. Any error, such as the RE_DIAL type
        // throwing in markAsSelectedAndDisabled, is only logged.
        this.subscriptions.add(
                Observable.just(user)
                        .map(UserContact::createFrom)
                        .map { userContact ->
                            if (contactIds.contains(userContact.userId)) {
                                // add participant is disabled for participant in call
                                // or that is already participant in conversation
                                markAsSelectedAndDisabled(userContact)
                            }

                            userContact
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ contact: UserContact ->
                            AppLogger.info(TAG, "onUserUpdated")
                            // trigger user contact refresh
                            state.postValue(ViewState.ContactUpdated(contact))
                            // trigger user contact refresh
                            state.postValue(ViewState.ContactRefreshed(contact))
                        }) { err: Throwable -> AppLogger.errorWithThrowable(TAG, err) }
        )
    }

    /**
     * Unregistering first stops handlers from adding new subscriptions. Pending searches are then
     * dropped, and clear unsubscribes everything while leaving the composite usable.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        mainHandler.removeCallbacksAndMessages(null)

        subscriptions.clear()

        super.onCleared()
    }

    /**
     * States posted to the screen. Each value is delivered once through the SingleLiveEvent.
     */
    sealed class ViewState {
        object EmptyState : ViewState()
        class ErrorState(val error: Throwable) : ViewState()
        class ConversationIgnored(conversation: Conversation) : ViewState()
        class ConversationMoved(val conversation: Conversation?) : ViewState()
        class ConversationChanged(val newConversation: Conversation) : ViewState()
        class ConversationLoaded(val conversation: Conversation) : ViewState()
        class ContactList(val contacts: List<UserContact>) : ViewState()
        class ContactUpdated(val contact: UserContact) : ViewState()
        class ContactRefreshed(val contact: UserContact) : ViewState()
        class ContactsLoaded(val contacts: List<UserContact>) : ViewState()
    }

    /**
     * Creates the view model from the conversation ID, the call ID and the mode. The other
     * dependencies are supplied by the implementation.
     */
    interface ViewModelFactory {
        fun create(convId: String, initialCallId: String, addParticipantType: AddParticipantType): AddParticipantViewModel
    }

    /**
     * Marks a contact invalid only when the user is a guest and the held conversation is OPEN. For
     * example, a guest in a GROUP conversation, or with no conversation loaded, stays valid.
     */
    private fun mapUserToUserContact(user: User): UserContact {
        val userContact = UserContact.createFrom(user)

        // a guest is not valid in an open conversation
        if (conversation == null || !isOpenConversation || !user.isGuest) {
            userContact.setValid(true)
        } else {
            userContact.setValid(false)
        }

        return userContact
    }

    companion object {
        private const val TAG = "AddParticipantViewModel"
    }
}
