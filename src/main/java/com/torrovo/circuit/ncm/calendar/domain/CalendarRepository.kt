/*
 * Turns calendar listings into typed events that point at Circuit conversations.
 * readCalendarEvents is the entry point. It merges today's rows from the Android calendar provider
 * with events from msalSessionProvider. It then hands the merged list to convertToCircuitEvents,
 * which keeps listings whose title or description matches CIRCUIT_PATTERN and collects their link
 * names. findAppropriateLink classifies each link as a token link or a conversation-id link and
 * resolves it through conversationService, choosing one result per listing. Token validation
 * results are kept in tokenCache for the repository's lifetime. mapCalendarEventByNewConversation
 * and toGuestEvent let callers switch an event between its participant and guest forms later.
 */
package com.torrovo.circuit.ncm.calendar.domain

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import com.torrovo.circuit.calendar.EventType
import com.torrovo.circuit.common.data.ValidateTokenResult
import com.torrovo.circuit.common.exceptions.DateException
import com.torrovo.circuit.util.CIRCUIT_CONVERSATION_LINK_PATTERN
import com.torrovo.circuit.util.CIRCUIT_GUEST_LINK_PATTERN
import com.torrovo.circuit.util.CIRCUIT_PATTERN
import com.torrovo.circuit.util.circuitMatcher
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import unnamed.CoroutineDispatchers
import unnamed.MobileConversationService
import unnamed.DurationParser
import unnamed.EventInfo.ConversationGuestEvent
import unnamed.EventInfo.GuestEvent
import unnamed.EventInfo.ListedEvent
import unnamed.EventInfo.ParticipantEvent
import unnamed.EventInfo.TypedEvent
import unnamed.EventInfo.UndefinedTypeEvent
import unnamed.AppLogger
import unnamed.MsalSessionProvider
import unnamed.SessionStore
import unnamed.UserSession
import unnamed.awaitResultCall
import unnamed.calendarTitle
import unnamed.getStringOrEmpty
import unnamed.isParticipantOf
import unnamed.isUserFormerParticipant
import unnamed.millisUntil
import unnamed.observeConversationById
import unnamed.startOfTheDay
import unnamed.toEpochMilli2
import java.util.Locale

/*
* Reads today's events from the device calendar and from Exchange and converts
* the ones that carry Circuit links into typed events.
* */
class CalendarRepository(
    private val context: Context,
    private val sessionStore: SessionStore,
    private val conversationService: MobileConversationService,
    private val msalSessionProvider: MsalSessionProvider,
    private val userProfileRepository: UserSession,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Each index must equal the entry's position in values(), because the query projection is
     * built from values() in declaration order and rows are then read by index. Reordering or
     * inserting an entry needs the indexes renumbered to match.
     */
    private enum class CalendarColumns(val columnName: String, val index: Int) {
        ID("event_id", 0),
        TITLE("title", 1),
        DATA_START("dtstart", 2),
        DATA_END("dtend", 3),
        DESCRIPTION("description", 4),
        DELETED("deleted", 5),
        DURATION("duration", 6)
    }

    /**
     * Lazy, so the user id is read on first use rather than at construction. If it is still null
     * then, requireNotNull throws inside mapConversationByToken's try block, and the guest event
     * comes back unchanged.
     */
    private val localUserId by lazy { requireNotNull(userProfileRepository.userId) }

    /**
     * Captured once when the repository is created, so a later change of the default locale does
     * not reach token validation requests.
     */
    private val language = Locale.getDefault().language

    /**
     * Keyed by invite token. Nothing in this class removes entries, so each token is validated
     * over the network at most once per repository instance after a success.
     */
    private val tokenCache: MutableMap<String, ValidateTokenResult> = mutableMapOf()

    private suspend fun convertToCircuitEvents(eventItems: List<ListedEvent>): List<TypedEvent> {

        // matches() requires the whole title or description to fit the pattern, not just a
        // substring of it.
        val filtered = eventItems.filter {
            CIRCUIT_PATTERN.matcher(it.description).matches()
                    || CIRCUIT_PATTERN.matcher(it.title).matches()
        }

        filtered.forEach { event ->
            val titleMatcher = circuitMatcher(event.title)
            // Names are appended to the listing's own mutable list, title matches first and then
            // description matches. The same link found in both places is added twice. Group 2 of
            // each find is what gets stored.
            val descriptionMatcher = circuitMatcher(event.description)
            while (titleMatcher.find()) {
                event.names.add(titleMatcher.group(2))
            }
            while (descriptionMatcher.find()) {
                event.names.add(descriptionMatcher.group(2))
            }
        }

        // Each listing yields exactly one typed event. Listings whose links could not be
        // classified or resolved come back as UndefinedTypeEvent and are dropped. Events whose end
        // time gives a non-positive millisUntil are also removed before sorting by start.
        return filtered
            .map {
                findAppropriateLink(it)
            }
            .filterNot {
                it is UndefinedTypeEvent
            }
            .filter {
                it.endTime.millisUntil() > 0
            }
            .sortedWith(EventStartComparator())
    }

    /**
     * Builds one candidate per collected name, classifies and resolves each, then returns the best
     * candidate by a fixed priority. A listing can carry several links, and this picks a single
     * one.
     */
    private suspend fun findAppropriateLink(listedEvent: ListedEvent): TypedEvent {

        val circuitUrls = listedEvent.names.map { it: String ->
            val decodedName = Uri.decode(it)
            // Trims an anchor tag down to the part ending in its token. For a name decoding to <a
            // href="…?token=abc&x=1">, the match runs up to and including the & after abc, and
            // dropping the last character leaves the text ending at token=abc. Without a match,
            // the decoded name is used whole.
            val matcher = Regex("<a href=\".*?(token=.+?([?&\"]))").find(decodedName)
            // Drops the trailing delimiter that follows the token
            matcher?.value?.let { value -> value.removeRange(value.length - 1, value.length) } ?: decodedName
        }.map { link: String ->
            TypedEvent(
                listedEvent.id,
                listedEvent.title,
                listedEvent.startTime,
                listedEvent.endTime,
                listedEvent.description,
                circuitMatcher(link).let {
                    // The domain becomes group 5 of the first circuitMatcher find, or empty when
                    // nothing is found. That domain is compared later with the session's server
                    // host.
                    if (it.find()) it.group(5) else ""
                },
                EventType.UNDEFINED
            ).apply { organizer = link }
        }
            .map { event ->

                val conversationIdMatcher = CIRCUIT_CONVERSATION_LINK_PATTERN.matcher(event.organizer)
                // Both matchers and the circuit matcher read event.organizer, which holds the
                // trimmed link set in the previous step.
                val guestLinkMatcher = CIRCUIT_GUEST_LINK_PATTERN.matcher(event.organizer)
                val circuitMatcher = circuitMatcher(event.organizer)

                (if (conversationIdMatcher.find()) {
                    // The result is a nested pair ((sender, recipient), conversationId). A link
                    // matching the conversation pattern is taken as a conversation link even if it
                    // also fits the guest pattern. Because && short-circuits,
                    // circuitMatcher.find() runs only after the guest pattern has matched.
                    null to null to conversationIdMatcher.group(4)
                } else if (guestLinkMatcher.find() && circuitMatcher.find()) {
                    circuitMatcher.group(2) to guestLinkMatcher.group(4) to null
                } else {
                    null to null to null
                }).run {
                    val sender = first.first
                    val recipient = first.second
                    val conversationId = second

                    when {
                        // A guest event needs both parts to be non-blank. With a blank part, the
                        // link falls through to the conversation-id check, and failing that
                        // becomes an UndefinedTypeEvent with an empty domain, which the next
                        // filter removes.
                        sender?.isNotBlank() == true && recipient?.isNotBlank() == true ->
                            GuestEvent(
                                event.id,
                                event.title,
                                event.startTime,
                                event.endTime,
                                event.description,
                                event.domain,
                                sender,
                                recipient
                            )

                        conversationId?.isNotBlank() == true ->
                            ParticipantEvent(
                                event.id,
                                event.title,
                                event.startTime,
                                event.endTime,
                                event.description,
                                event.domain,
                                conversationId
                            )

                        else -> UndefinedTypeEvent(
                            event.id,
                            event.title,
                            event.startTime,
                            event.endTime,
                            event.description,
                            ""
                        )
                    }
                }
            }
            .filter { event ->
                (event !is UndefinedTypeEvent) && (sessionStore.getServerHost() == event.domain)
            }
            .map {
                // Guest events are resolved by validating their token, and participant events by
                // fetching the conversation id. On failure the first returns the guest event
                // unchanged, and the second returns an UndefinedTypeEvent.
                when (it) {
                    is GuestEvent -> mapConversationByToken(it)
                    is ParticipantEvent -> mapConversationByConversationId(it)
                    else -> UndefinedTypeEvent(
                        it.id,
                        it.title,
                        it.startTime,
                        it.endTime,
                        it.description,
                        it.domain
                    )
                }
            }

        // Priority among candidates, each taken in name order: a pinned participant event, then
        // any guest event, then any participant event. pinned is set to true in
        // mapConversationByToken's participant branch. If none qualifies, the result is an
        // UndefinedTypeEvent with an empty domain, which convertToCircuitEvents drops.
        with(circuitUrls) {
            firstOrNull { it is ParticipantEvent && it.pinned }?.let { return it }
            firstOrNull { it is GuestEvent }?.let { return it }
            firstOrNull { it is ParticipantEvent }?.let { return it }
            return UndefinedTypeEvent(
                listedEvent.id,
                listedEvent.title,
                listedEvent.startTime,
                listedEvent.endTime,
                listedEvent.description,
                ""
            )
        }
    }

    /**
     * Fetches the conversation and tests whether the user id stored in note is a participant,
     * switching the event's form when membership changed. A ParticipantEvent whose user left
     * becomes a ConversationGuestEvent. A ConversationGuestEvent whose user is back becomes a
     * pinned ParticipantEvent. Any other case keeps the event and only refreshes location.
     */
    suspend fun mapCalendarEventByNewConversation(
        calendarEvent: TypedEvent,
        conversationId: String
    ): TypedEvent {

        var transformedEvent = calendarEvent

        // Observe conversation by id
        val conversation = withContext(coroutineDispatchers.ioDispatcher) {
            conversationService.observeConversationById(conversationId).awaitResultCall()
        }

        // note holds the local user id, as set by mapConversationByToken.
        val localUserIsInConversation = conversation.isParticipantOf(calendarEvent.note)

        // Local user is no longer a participant
        if (transformedEvent is ParticipantEvent && !localUserIsInConversation) {
            // check throws IllegalStateException when the event has no attached conversation. The
            // new guest event's title comes from that earlier conversation, not from the one just
            // fetched.
            check(transformedEvent.conversation != null)
            { "Calendar Item conversation is null" }
            transformedEvent = ConversationGuestEvent(
                transformedEvent.id,
                transformedEvent.conversation!!.calendarTitle,
                transformedEvent.startTime,
                transformedEvent.endTime,
                transformedEvent.description,
                transformedEvent.domain,
                calendarEvent.sender,
                calendarEvent.recipient,
                conversation
            ).apply { note = calendarEvent.note }
        }
        // Local user re-added as a participant
        else if (transformedEvent is ConversationGuestEvent && localUserIsInConversation) {
            val guestEvent = transformedEvent
            transformedEvent = ParticipantEvent(
                guestEvent.id,
                guestEvent.title,
                guestEvent.startTime,
                guestEvent.endTime,
                guestEvent.description,
                guestEvent.domain,
                conversation.convId
            ).apply {
                location = conversation.calendarTitle
                pinned = true
                // The guest event's url and token are stored in sender and recipient so
                // toGuestEvent can rebuild the guest form later.
                sender = guestEvent.url
                recipient = guestEvent.token
                this.conversation = conversation
                note = calendarEvent.note
            }
        } else {
            transformedEvent.location = conversation.calendarTitle
        }

        return transformedEvent
    }

    /**
     * Any exception while fetching is logged and turned into an UndefinedTypeEvent that keeps the
     * domain. The listing can then still be represented by another of its links.
     */
    private suspend fun mapConversationByConversationId(participantEvent: ParticipantEvent): TypedEvent {
        return try {
            val conversation = withContext(coroutineDispatchers.ioDispatcher) {
                conversationService.observeConversationById(participantEvent.conversationId).awaitResultCall()
            }
            ParticipantEvent(
                participantEvent.id,
                participantEvent.title,
                participantEvent.startTime,
                participantEvent.endTime,
                participantEvent.description,
                participantEvent.domain,
                conversation.convId
            ).apply {
                location = conversation.calendarTitle
                this.conversation = conversation
            }
        } catch (e: Exception) {
            AppLogger.e("CalendarRepository", e)
            UndefinedTypeEvent(
                participantEvent.id,
                participantEvent.title,
                participantEvent.startTime,
                participantEvent.endTime,
                participantEvent.description,
                participantEvent.domain
            )
        }
    }

    suspend fun mapConversationByToken(guestEvent: GuestEvent): TypedEvent {

        return try {
            // The cache is checked before the network. Only successful validations are stored,
            // because the put happens in also after awaitResultCall returns. A null adapter or a
            // null result makes !! throw, and the catch then returns the guest event unchanged.
            val conversationByToken = tokenCache[guestEvent.token]
                ?: withContext(coroutineDispatchers.ioDispatcher) {
                    conversationService.validateSessionInviteTokenAdapter(
                        guestEvent.token,
                        language
                    )!!.awaitResultCall()!!
                }.also {
                    tokenCache[guestEvent.token] = it
                }

            // A validation result without a conversation id leaves the guest event as it is, with
            // no location set.
            if (conversationByToken.convId == null) {
                return guestEvent
            }

            // Sets location on the incoming object itself, so if the conversation fetch below
            // fails, the guest event returned from the catch still carries the topic.
            guestEvent.location = conversationByToken.convTopic ?: ""
            val conversation = withContext(coroutineDispatchers.ioDispatcher) {
                conversationService.observeConversationById(conversationByToken.convId).awaitResultCall()
            }

            // A user who used to be a participant gets a ConversationGuestEvent holding the url
            // and token. Otherwise the result is a pinned ParticipantEvent. In both forms note is
            // set to the local user id, which mapCalendarEventByNewConversation reads later.
            if (conversation.isUserFormerParticipant(localUserId))
                ConversationGuestEvent(
                    guestEvent.id,
                    guestEvent.title,
                    guestEvent.startTime,
                    guestEvent.endTime,
                    guestEvent.description,
                    guestEvent.domain,
                    guestEvent.url,
                    guestEvent.token,
                    conversation
                ).apply { note = localUserId }
            else
                ParticipantEvent(
                    guestEvent.id,
                    guestEvent.title,
                    guestEvent.startTime,
                    guestEvent.endTime,
                    guestEvent.description,
                    guestEvent.domain,
                    conversation.convId
                ).apply {
                    location = conversation.calendarTitle
                    this.conversation = conversation
                    pinned = true
                    sender = guestEvent.url
                    recipient = guestEvent.token
                    note = localUserId
                }
        } catch (e: Exception) {
            AppLogger.e("CalendarRepository", e)
            guestEvent
        }
    }

    /**
     * Rebuilds a GuestEvent from the sender and recipient that a participant event carries,
     * copying note and location. Any other type is returned as the same instance.
     */
    fun toGuestEvent(calendarItem: TypedEvent): TypedEvent {
        return when (calendarItem) {
            is ParticipantEvent -> GuestEvent(
                calendarItem.id,
                calendarItem.title,
                calendarItem.startTime,
                calendarItem.endTime,
                calendarItem.description,
                calendarItem.domain,
                calendarItem.sender,
                calendarItem.recipient
            ).apply {
                note = calendarItem.note
                location = calendarItem.location
            }

            else -> calendarItem
        }
    }

    /**
     * Any exception, whether from the Exchange fetch, the provider query or conversion, is logged
     * and yields an empty list. A failure in one source therefore also discards the other source's
     * events.
     */
    suspend fun readCalendarEvents(
        shouldReadLocalCalendarItems: Boolean,
        shouldReadExchangeCalendarItems: Boolean
    ): List<TypedEvent> {
        return try {
            // The provider query, cursor reading and conversion all run on the default dispatcher.
            // Only the conversation service calls switch to the I/O dispatcher.
            withContext(coroutineDispatchers.defaultDispatcher) {

                val serverEvents = if (shouldReadExchangeCalendarItems) {
                    msalSessionProvider.getEvents()
                } else {
                    listOf<ListedEvent>()
                }

                val localEvents = if (!shouldReadLocalCalendarItems) {
                    listOf<ListedEvent>()
                } else {
                    val cursorItems: MutableList<ListedEvent> = mutableListOf()

                    val eventsCursor = CalendarContract.Instances
                        .CONTENT_URI.buildUpon()
                        .also {
                            // The Instances URI takes a begin and an end time in epoch millis as
                            // path segments. The range here runs from the start given by
                            // startOfTheDay to one second before the next day's start, e.g.
                            // 00:00:00 through 23:59:59.
                            ContentUris.appendId(it, startOfTheDay().toEpochMilli2())
                            ContentUris.appendId(it, startOfTheDay().plusDays(1).minusSeconds(1).toEpochMilli2())
                        }
                        .build()
                        .let {
                            // No selection is passed, so every instance in the range is returned,
                            // sorted by dtstart.
                            context.contentResolver.query(
                                it,
                                CalendarColumns.values().map { column -> column.columnName }.toTypedArray(),
                                null,
                                null,
                                "(${CalendarColumns.DATA_START.columnName})"
                            )
                        }

                    eventsCursor?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            do {
                                val eventId: String = cursor.getString(CalendarColumns.ID.index)
                                val title = cursor.getStringOrEmpty(CalendarColumns.TITLE.index)
                                // A start or end time that cannot be read falls back to 0. An end
                                // time of 0 sends the row down the duration path below.
                                var startTime = try {
                                    cursor.getLong(CalendarColumns.DATA_START.index)
                                } catch (e: Exception) {
                                    0L
                                }
                                var endTime = try {
                                    cursor.getLong(CalendarColumns.DATA_END.index)
                                } catch (e: Exception) {
                                    0L
                                }
                                val description = cursor.getStringOrEmpty(CalendarColumns.DESCRIPTION.index)
                                val duration = cursor.getStringOrEmpty(CalendarColumns.DURATION.index)

                                if (endTime <= 0) {
                                    //One-day events have no end-time, so we extract duration
                                    // using its start time and duration length
                                    val time = ZonedDateTime.ofInstant(
                                        Instant.ofEpochMilli(
                                            startTime
                                        ), ZoneId.systemDefault()
                                    ).toLocalTime()
                                    // Keeps only the local clock time of the stored start and
                                    // moves it onto the day returned by startOfTheDay. Example: a
                                    // start at 09:30 with a parsed duration of 3,600,000 ms gives
                                    // a start of 09:30 and an end of 10:30 on that day.
                                    startTime = startOfTheDay()
                                        .plusNanos(time.toNanoOfDay())
                                        .toEpochMilli2()
                                    endTime = try {
                                        val durationMillis = DurationParser.parseMillis(duration)
                                        // Duration.ofMillis(startTime).plusMillis(durationMillis).toMillis()
                                        // equals startTime + durationMillis, and the Instant round
                                        // trip leaves that value unchanged.
                                        Instant.ofEpochMilli(
                                            Duration.ofMillis(startTime).plusMillis(durationMillis).toMillis()
                                        ).toEpochMilli()
                                    } catch (e: DateException) {
                                        AppLogger.e("ThreetenExtensions", e)
                                        // When the duration cannot be parsed, the end is set equal
                                        // to the start.
                                        startTime
                                    }
                                }

                                val event = ListedEvent(
                                    eventId,
                                    title,
                                    startTime,
                                    endTime,
                                    description
                                )

                                // The event is built before this check. An unreadable deleted flag
                                // counts as not deleted, and any non-zero value causes the row to
                                // be skipped.
                                val isDeleted = (try {
                                    cursor.getInt(CalendarColumns.DELETED.index)
                                } catch (e: Exception) {
                                    0
                                }) != 0

                                if (!isDeleted) {
                                    cursorItems.add(event)
                                }

                            } while (cursor.moveToNext())
                        }
                    }

                    cursorItems
                }

                (localEvents + serverEvents)
                    .run {
                        // Local events come first in the merged list, but the final order is set
                        // by the start-time sort in convertToCircuitEvents.
                        convertToCircuitEvents(this)
                    }
            }

        } catch (ex: Exception) {
            AppLogger.e("CalendarRepository", ex)
            emptyList()
        }
    }
}
