package unnamed

import net.mirivio.protobuf.conversation.ConversationEvent

class FavoritePositionChangedItem(data: ConversationEvent.FavoritePositionChangedEvent?) :
        UiResult.DataModel<ConversationEvent.FavoritePositionChangedEvent?>(data) {
    val event = this.data
}
