/*
 * Maps each feed list item kind to a conversation item type, where several kinds share TEXT,
 * DIVIDER or RTC.
 */
package com.torrovo.circuit.adapters

import net.mirivio.protobuf.conversation.ConversationItem.ConversationItemType

enum class FeedListItemType(private val convItemEquiv: ConversationItemType? = null) {
    THREAD(ConversationItemType.TEXT),
    COMMENT(ConversationItemType.TEXT),
    NEW_MESSAGES(ConversationItemType.MARKER),
    NOT_SPECIFIED(ConversationItemType.TEXT),
    MORE_MESSAGES(ConversationItemType.TEXT),
    ATTACHMENT(ConversationItemType.TEXT),
    FILES(ConversationItemType.TEXT),
    DIVIDER(ConversationItemType.DIVIDER),
    DIVIDER_UTC(ConversationItemType.DIVIDER),
    SYSTEM(ConversationItemType.SYSTEM),
    UNKNOWN,
    RTC(ConversationItemType.RTC),
    UTC(ConversationItemType.RTC),
    RTC_CALL_ENDED,
    RTC_CALL_STARTED,
    VOICE_MAIL,
    DIRECT_WITH_WHITEBOARD;

    /**
     * Returns null for UNKNOWN, RTC_CALL_ENDED, RTC_CALL_STARTED, VOICE_MAIL and
     * DIRECT_WITH_WHITEBOARD, which are built without an equivalent.
     */
    fun toConversationItemType() = convItemEquiv

}
