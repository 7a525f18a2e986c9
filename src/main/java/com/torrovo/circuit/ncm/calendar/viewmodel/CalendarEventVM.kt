/*
 * Keeps the list of calendar events shown to the user and the timers tied to those events. The
 * list is reloaded when registration returns, when the calendar provider reports a change, or when
 * grabCalendarEvents runs. Event-bus messages about created, updated or deleted conversations
 * rewrite matching entries in place. Each load posts the list, cancels the previous timer jobs and
 * starts new ones. Those jobs post start and upcoming notifications, keep upcomingEvents and
 * hasCalendarEvents current, and drop each event from the list once it has ended.
 */
package com.torrovo.circuit.ncm.calendar.viewmodel

import android.app.Activity
import android.net.Uri
import com.torrovo.circuit.ncm.calendar.domain.CalendarRepository
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.mirivio.protobuf.conversation.Conversation
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.Duration
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ConversationCreatedEvent
import unnamed.ConversationUpdatedEvent
import unnamed.CalendarProviderObserver
import unnamed.DispatcherProvider
import unnamed.DualActionListener
import unnamed.EventBus
import unnamed.EventInfo
import unnamed.MsalSessionProvider
import androidx.lifecycle.MutableLiveData
import unnamed.NullSafeMutableLiveData
import androidx.lifecycle.Observer
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.ConversationDeleteFromCacheEvent
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.ViewModel
import unnamed.ProviderViewModelFactory
import androidx.lifecycle.ViewModelProvider
import unnamed.acquireMsalSession
import unnamed.addMinutesToMillis
import javax.inject.Provider
import unnamed.isCalendarEnabled
import unnamed.isDurationPositive
import unnamed.millisUntil

class CalendarEventVM(
    private val calendarUpdateEventLiveData: CalendarProviderObserver,
    private val calendarRepository: CalendarRepository,
    private val eventBus: EventBus,
    private val localStoreManager: LocalStoreManager,
    private val msalSessionProvider: MsalSessionProvider,
    private val appCoroutineDispatchers: DispatcherProvider
) : BaseViewModel(appCoroutineDispatchers) {

    /**
     * Events whose start lies between 15 minutes ahead and 10 minutes past. It decides
     * hasCalendarEvents, and both allowedGrabCalendarEvents and the timer jobs change it.
     */
    private val upcomingEvents: ArrayList<EventInfo> = arrayListOf()
    /**
     * Holds every timer job from the latest load, so the next load can cancel all of them before
     * it schedules fresh ones.
     */
    private val notificationJobs: MutableList<Job> = mutableListOf()

    /**
     * Posts only when the value differs from the one currently set, so repeated timer callbacks
     * don't re-emit the same flag.
     */
    fun setHasCalendarEvents(result: Boolean) {
        if (hasCalendarEvents.value != result) {
            hasCalendarEvents.postValue(result)
        }
    }

    /**
     * Rebuilds the whole list on the default dispatcher and posts it as one new list. If nothing
     * has been loaded yet it does nothing. If a repository mapping throws, the error is logged and
     * the list stays as it was.
     */
    fun updateCalendarEvents(convId: String, updateType: UpdateEventsType) {
        launch(appCoroutineDispatchers.defaultDispatcher) {
            try {
                val existingEvents = _calendarEventItems.value ?: return@launch
                val newEvents: MutableList<EventInfo.TypedEvent> = mutableListOf()
                // The first matching branch wins. For example, with HARD_REMOVE and convId "a", a
                // ParticipantEvent for "a" becomes a guest event and all other entries are copied
                // unchanged.
                existingEvents.forEach { eventInfo ->
                    when {
                        eventInfo.isEventForConversation(convId) && updateType == UpdateEventsType.UPDATE_CONVERSATION -> {
                            newEvents.add(
                                calendarRepository.mapCalendarEventByNewConversation(
                                    eventInfo,
                                    convId
                                )
                            )
                        }
                        eventInfo.isEventForConversation(convId) && updateType == UpdateEventsType.HARD_REMOVE -> {
                            newEvents.add(calendarRepository.toGuestEvent(eventInfo))
                        }
                        // This branch ignores convId, so every guest event is remapped by token
                        // whenever any conversation is created.
                        eventInfo is EventInfo.GuestEvent && updateType == UpdateEventsType.NEW_CONVERSATION -> {
                            newEvents.add(calendarRepository.mapConversationByToken(eventInfo))
                        }
                        else -> {
                            newEvents.add(eventInfo)
                        }
                    }
                }
                _calendarEventItems.postValue(newEvents)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Event-bus handlers turn each conversation change into one list rewrite, and events without a
     * conversation id are ignored.
     */
    @Subscribe
    fun onConversationDeletedFromCache(event: ConversationDeleteFromCacheEvent) {
        event.value?.let { conversationId ->
            updateCalendarEvents(conversationId, UpdateEventsType.HARD_REMOVE)
        }
    }

    @Subscribe
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        event.conversation?.convId?.let { conversationId ->
            updateCalendarEvents(conversationId, UpdateEventsType.UPDATE_CONVERSATION)
        }
    }

    @Subscribe
    fun onNewConversationCreated(event: ConversationCreatedEvent) {
        event.getConversation()?.convId?.let { conversationId ->
            updateCalendarEvents(conversationId, UpdateEventsType.NEW_CONVERSATION)
        }
    }

    /**
     * MAIN_ORDERED delivers these on the main thread in posting order, so the flag changes below
     * apply in sequence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        AppLogger.debug(TAG, "onRegistrationStateChanged: ${event.state}")
        when (event.state) {
            RegistrationState.REGISTERED -> {
                isUnregistered = false
                // needsMsalRefresh is cleared only when a session is already available, so a
                // failed session keeps later loads local-only.
                if (msalSessionProvider.isSessionReady)
                    needsMsalRefresh = false
                // The loading indicator is shown only when no list has been loaded yet, so an
                // existing list is not hidden during a refresh.
                if (_calendarEventItems.value == null) {
                    isLoading.postValue(true)
                }
                refreshSignal.postValue(null)
            }
            else -> {
                // Any state other than REGISTERED blocks new loads and makes a load already in
                // flight throw its result away.
                isUnregistered = true
            }
        }
    }

    /**
     * Undoes both registrations made in init. Otherwise the event bus and the forever-observer
     * would keep calling this ViewModel after it is cleared.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        calendarUpdateEventLiveData.removeObserver(calendarUpdateObserver)
        super.onCleared()
    }

    fun allowedGrabCalendarEvents(isMsExchangeEventsEnabled: Boolean) {
        if (isUnregistered) return
        AppLogger.debug(
            TAG, "allowedGrabCalendarEvents(): " +
                    "isLocalCalendarEventsEnabled = $isLocalCalendarEnabled, " +
                    "isMsExchangeEventsEnabled = $isMsExchangeEventsEnabled"
        )
        // isLocalCalendarEnabled is taken once, so the read and the later log both use the value
        // set by the last grabCalendarEvents.
        launch {
            val isLocalCalendarEventsEnabled = isLocalCalendarEnabled
            // With neither source enabled, null is posted, which empties the list.
            // hasCalendarEvents then keeps its previous value, because the apply block is skipped.
            val events = if (isLocalCalendarEventsEnabled || isMsExchangeEventsEnabled) {
                calendarRepository.readCalendarEvents(
                    isLocalCalendarEventsEnabled,
                    isMsExchangeEventsEnabled
                )
            } else null

            // Checked again because the repository read suspends, and registration can be lost in
            // the meantime.
            if (!isUnregistered) {
                notificationJobs.forEach { it.cancel() }
                notificationJobs.clear()
                _calendarEventItems.postValue(events)
                events?.apply {
                    // All times are millisecond offsets from now. For an event starting in 30
                    // minutes, startTime is 1,800,000 and upcomingTime is 1,800,000 − 900,000 =
                    // 900,000. remainingTime is the start offset passed through
                    // addMinutesToMillis(10). The index i is the event's position in the list just
                    // posted.
                    forEachIndexed { i, eventInfo ->
                        val startTime = eventInfo.startTime.millisUntil
                        val upcomingTime = Duration.ofMillis(eventInfo.startTime.millisUntil)
                            .minusMinutes(15).toMillis()
                        var remainingTime = eventInfo.startTime.millisUntil.addMinutesToMillis(10)
                        val endTime = eventInfo.endTime.millisUntil
                        scheduleStartNotification(startTime, i)
                        // If the 15-minute mark has already passed, no upcoming notification is
                        // scheduled for this event.
                        if (upcomingTime >= 0) {
                            scheduleUpcomingNotification(upcomingTime, eventInfo, i)
                        }
                        // Once the after-start point has passed, fall back to 10 minutes later
                        val laterRemainingTime = remainingTime.addMinutesToMillis(10)
                        // If the after-start point has passed, addMinutesToMillis(10) is applied
                        // once more. If that point has also passed, the value becomes 0 and no job
                        // is scheduled.
                        if (remainingTime <= 0) {
                            remainingTime = if (laterRemainingTime > 0) laterRemainingTime else 0
                        }
                        if (remainingTime > 0) {
                            scheduleAfterStartNotification(remainingTime, eventInfo)
                        }
                        scheduleEndNotification(endTime, eventInfo)
                    }
                    // Rebuilt from scratch, so only events inside the window right now count
                    // toward hasCalendarEvents.
                    upcomingEvents.clear()
                    forEach { event ->
                        if (event.inTimeRange()) {
                            upcomingEvents.add(event)
                        }
                    }
                    if (upcomingEvents.isEmpty())
                        setHasCalendarEvents(false)
                    else setHasCalendarEvents(true)
                }
            }
        }
    }

    /**
     * A delay of zero or less returns at once, so events that have already started notify right
     * away. Cancellation makes delay throw before the try block, which ends the job without
     * posting.
     */
    private fun scheduleStartNotification(startTime: Long, position: Int) {
        notificationJobs += launch {
            delay(startTime)
            try {
                if (isActive)
                    notificationEvents.postValue(NotificationEvent.StartNotification(position))
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * When the event reaches 15 minutes before its start, it joins upcomingEvents and the flag is
     * raised.
     */
    private fun scheduleUpcomingNotification(upcomingTime: Long, calendarEvent: EventInfo, position: Int) {
        notificationJobs += launch {
            delay(upcomingTime)
            try {
                if (isActive) {
                    upcomingEvents.add(calendarEvent)
                    setHasCalendarEvents(true)
                    notificationEvents.postValue(NotificationEvent.UpcomingNotification(position))
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * ArrayList.remove drops the first equal entry, and the flag is cleared only when no upcoming
     * event remains.
     */
    private fun scheduleAfterStartNotification(remainingTime: Long, calendarEvent: EventInfo) {
        notificationJobs += launch {
            delay(remainingTime)
            try {
                if (isActive) {
                    upcomingEvents.remove(calendarEvent)
                    if (upcomingEvents.isEmpty())
                        setHasCalendarEvents(false)
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Filters by id against the list as it is at that moment, so every entry with this id is
     * removed. If no list is loaded, null is posted again.
     */
    private fun scheduleEndNotification(endTime: Long, calendarEvent: EventInfo.TypedEvent) {
        notificationJobs += launch {
            delay(endTime)
            try {
                if (isActive) {
                    val updatedEventItems = _calendarEventItems.value?.filter { eventInfo ->
                        eventInfo.id != calendarEvent.id
                    }
                    _calendarEventItems.postValue(updatedEventItems)
                    upcomingEvents.remove(calendarEvent)
                    if (upcomingEvents.isEmpty())
                        setHasCalendarEvents(false)
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Needs an Activity both for the calendar check and for acquiring the session. It must run
     * before allowedGrabCalendarEvents, which reads the isLocalCalendarEnabled value set here.
     */
    fun grabCalendarEvents(activity: Activity) {
        AppLogger.debug(TAG, "grabCalendarEvents()")
        isLocalCalendarEnabled = activity.isCalendarEnabled()

        if (_calendarEventItems.value == null) {
            isLoading.postValue(localStoreManager.isVideoCallingEnabled || isLocalCalendarEnabled)
        }

        // After a session failure, loads skip Exchange until a REGISTERED event with a ready
        // session clears this flag.
        if (needsMsalRefresh) {
            allowedGrabCalendarEvents(false)
            return
        }

        if (localStoreManager.isVideoCallingEnabled) {
            // Session acquisition runs on the IO dispatcher, and sessionCallback then chooses
            // whether Exchange events are included.
            launch(appCoroutineDispatchers.ioDispatcher) {
                acquireMsalSession(msalSessionProvider, activity, sessionCallback)
            }
        } else {
            allowedGrabCalendarEvents(false)
        }
    }

    /**
     * Only ParticipantEvent, matched by conversationId, and ConversationGuestEvent, matched by its
     * conversation's convId, can match. Every other subtype is left alone.
     */
    private fun EventInfo.TypedEvent.isEventForConversation(conversationId: String) =
        (this is EventInfo.ParticipantEvent && this.conversationId == conversationId) ||
                (this is EventInfo.ConversationGuestEvent && this.conversation.convId == conversationId)

    /**
     * Returns true when the start is ahead, passes isDurationPositive and is less than 15 minutes
     * away, or is exactly 15 minutes away. It also returns true when the start has passed but
     * start plus 10 minutes still passes isDurationPositive. A start 20 minutes away gives false,
     * and a start 5 minutes ago leaves 5 minutes, which gives true.
     */
    private fun EventInfo.inTimeRange(): Boolean {
        if (Duration.ofMillis(this.startTime.millisUntil)
                .isDurationPositive() && Duration.ofMillis(this.startTime.millisUntil)
                .minusMinutes(15).isNegative
        ) {
            return true
        } else if (Duration.ofMillis(this.startTime.millisUntil).minusMinutes(15).isZero) {
            return true
        } else if (Duration.ofMillis(this.startTime.millisUntil).isNegative) {
            if (Duration.ofMillis(this.startTime.millisUntil).plusMinutes(10).isDurationPositive()) {
                return true
            }
        }
        return false
    }

    /**
     * One-shot actions meant for the screen and carried by viewEffects.
     */
    sealed class ViewEffect {
        class OpenConversation(val conversation: Conversation?) : ViewEffect()
        class OpenUri(val uri: Uri, val isMsExchangeEnabled: Boolean) : ViewEffect()
        object Dismissed : ViewEffect()
    }

    /**
     * position is the event's index in the list posted by the load that scheduled it.
     */
    sealed class NotificationEvent {
        class StartNotification(val position: Int) : NotificationEvent()
        class UpcomingNotification(val position: Int) : NotificationEvent()
    }

    /**
     * Each constant carries an integer code next to its name.
     */
    enum class UpdateEventsType(val updateType: Int) {
        HARD_REMOVE(0),
        UPDATE_CONVERSATION(1),
        NEW_CONVERSATION(2)
    }

    /**
     * Lets a ViewModelProvider build this ViewModel from an injected Provider, with the creation
     * handed to ProviderViewModelFactory.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<CalendarEventVM>) :
        ViewModelProvider.Factory {
        private val factoryHelper = ProviderViewModelFactory<CalendarEventVM>(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            factoryHelper.create(modelClass)
    }

    companion object {
        const val TAG = "CalendarEventVM"
    }

    /**
     * When set, allowedGrabCalendarEvents returns at once and drops the results of a read that is
     * still running.
     */
    var isUnregistered = false
    var isLocalCalendarEnabled = false
    var needsMsalRefresh = false
    var isCalendarGrabbing = false

    /**
     * Any calendar provider change, whatever its Boolean value, only asks observers to reload.
     */
    private val calendarUpdateObserver = Observer<Boolean> { refreshSignal.postValue(null) }

    /**
     * Null means nothing has loaded or no source is enabled, and the loading checks rely on that.
     */
    private val _calendarEventItems: MutableLiveData<List<EventInfo.TypedEvent>?> =
        MutableLiveData()
    val calendarEventItems: MutableLiveData<List<EventInfo.TypedEvent>?> get() = _calendarEventItems
    val hasCalendarEvents: MutableLiveData<Boolean> =
        MutableLiveData()
    val notificationEvents: SingleLiveEvent<NotificationEvent> = SingleLiveEvent()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val viewEffects: SingleLiveEvent<ViewEffect> = SingleLiveEvent()
    /**
     * A post of null here is the reload request that observers act on.
     */
    val refreshSignal: NullSafeMutableLiveData = NullSafeMutableLiveData()

    /**
     * The primary action marks the session as needing a refresh and loads local events only. The
     * secondary action loads with Exchange included.
     */
    private val sessionCallback = object : DualActionListener {
        override fun onPrimaryAction() {
            needsMsalRefresh = true
            allowedGrabCalendarEvents(false)
        }

        override fun onSecondaryAction() {
            allowedGrabCalendarEvents(true)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block comes after
     * calendarUpdateObserver is set. Moving it above that field would register an observer that is
     * still null.
     */
    init {
        eventBus.register(this)
        calendarUpdateEventLiveData.observeForever(calendarUpdateObserver)
    }
}
