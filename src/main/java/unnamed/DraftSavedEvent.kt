/*
 * Wraps a saved draft's ConversationItem as UiResult data.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class DraftSavedEvent(item : ConversationItem) : UiResult.Data<ConversationItem>(item) {

    init {
        data
    }

}
