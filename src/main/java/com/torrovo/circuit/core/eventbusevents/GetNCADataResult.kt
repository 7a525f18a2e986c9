package com.torrovo.circuit.core.eventbusevents

/** What /space/ncaData carries; its readers take the event alone, none of its content. */
class GetNCADataResult
