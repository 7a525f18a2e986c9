package unnamed

/** The base of the events posted on the EventBus, under the name some files give it. */
typealias EventBase = UiResult

/** The content of the /space/ncaData event, under the name ModelHolder gives it. */
typealias ItemModel = com.torrovo.circuit.core.eventbusevents.GetNCADataResult
