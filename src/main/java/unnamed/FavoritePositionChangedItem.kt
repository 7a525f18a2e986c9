/*
 * UiResult.Data holding a nullable favorite-position event, exposed as event.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationEvent

class FavoritePositionChangedItem(data: ConversationEvent.FavoritePositionChangedEvent?) :
        UiResult.Data<ConversationEvent.FavoritePositionChangedEvent?>(data) {
    val event = this.data
}
