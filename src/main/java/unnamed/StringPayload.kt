package unnamed

/** Posted on /space/left with the space's id: the event the spaces screens take as [SpaceLeaveEvent]. */
typealias StringPayload = SpaceLeaveEvent
