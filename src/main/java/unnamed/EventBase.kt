package unnamed

/** The base of the events posted on the EventBus, under the name some files give it. */
typealias EventBase = UiResult
