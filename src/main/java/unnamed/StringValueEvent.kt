package unnamed

/** Posted on /space/item/flagged with the item's id: the event the spaces' view models take. */
typealias StringValueEvent = SpaceItemFlaggedEvent
