package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemHolder2(data: ConversationItem?) : UiResult.Data<ConversationItem?>(data) {
    val item = this.data
}
