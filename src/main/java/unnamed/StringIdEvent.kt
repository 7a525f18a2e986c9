package unnamed

/** Posted on /space/item/liked with the item's id: the event the spaces' view models take. */
typealias StringIdEvent = SpaceItemLikedEvent
