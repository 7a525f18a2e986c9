/*
 * A sealed hierarchy of calendar events that all share an id, title, start and end times, and
 * description. ListedEvent adds a mutable names list. TypedEvent adds a domain, a type, and
 * mutable location, organizer and note fields. GuestEvent, ParticipantEvent and UndefinedTypeEvent
 * each fix the type to GUEST, PARTICIPANT or UNDEFINED. ConversationGuestEvent extends GuestEvent,
 * so its type is GUEST. Because the subclasses are open and nested, a type check must test more
 * specific classes before their parents; for example, it must test ConversationGuestEvent before
 * GuestEvent, or GuestEvent will match first.
 */
package unnamed

import com.torrovo.circuit.calendar.EventType
import net.mirivio.protobuf.conversation.Conversation

/**
 * Represents calendar event data
 */
sealed class EventInfo(
    val id: String,
    val title: String,
    val startTime: Long,
    val endTime: Long,
    val description: String,
) {

    open class ListedEvent(
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        description: String,
    ) : EventInfo(id, title, startTime, endTime, description) {

        /**
         * Each instance starts with its own empty list.
         */
        var names = arrayListOf<String>()
    }

    /**
     * The type always comes from the subclass constructor, and the three mutable fields start as
     * empty strings.
     */
    open class TypedEvent(
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        description: String,
        val domain: String,
        val type: EventType
    ) : ListedEvent(id, title, startTime, endTime, description) {

        var location: String = ""

        var organizer: String = ""

        var note: String = ""
    }

    open class GuestEvent(
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        description: String,
        domain: String,
        val url: String,
        val token: String
    ) : TypedEvent(id, title, startTime, endTime, description, domain, EventType.GUEST)

    open class ParticipantEvent(
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        description: String,
        domain: String,
        val conversationId: String,
    ) : TypedEvent(id, title, startTime, endTime, description, domain, EventType.PARTICIPANT) {

        /**
         * This stays null until it is assigned, while conversationId is set at construction.
         */
        var conversation: Conversation? = null

        var pinned = false

        var sender: String = ""
        var recipient: String = ""
    }

    /**
     * Not yet defined event
     */
    class UndefinedTypeEvent(
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        description: String,
        domain: String
    ) : TypedEvent(id, title, startTime, endTime, description, domain, EventType.UNDEFINED)

    /**
     * Unlike ParticipantEvent, the conversation here is required and cannot be changed.
     */
    open class ConversationGuestEvent(
        id: String,
        title: String,
        startTime: Long,
        endTime: Long,
        description: String,
        domain: String,
        url: String,
        token: String,
        val conversation: Conversation,
    ) : GuestEvent(id, title, startTime, endTime, description, domain, url, token)
}
