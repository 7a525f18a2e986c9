/*
 * Wraps a FavoritePositionChangedEvent in a new FavoritePositionChangedItem on each call.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationEvent.FavoritePositionChangedEvent
import unnamed.FavoritePositionChangedItem

/**
 * The input is the type nested in ConversationEvent, and it is handed straight to the item's
 * constructor.
 */
object FavoritePositionChangedItemFactory :Function1<FavoritePositionChangedEvent, FavoritePositionChangedItem> {
    override operator fun invoke( event: FavoritePositionChangedEvent):FavoritePositionChangedItem =
        FavoritePositionChangedItem( event )
}
