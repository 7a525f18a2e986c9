/*
 * Voicemail item variant that logs the wrapped item's RTC type when it is created.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class FlaggedVoicemailItem internal constructor(item: ConversationItem) : VoiceMailItem(item) {

    init {
        AppLogger.info("FlaggedVoicemailItem", "FlaggedVoicemailItem: RTC item type: ${item.rtc?.type}")
    }
}
