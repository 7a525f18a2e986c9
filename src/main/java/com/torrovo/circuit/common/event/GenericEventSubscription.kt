package com.torrovo.circuit.common.event

import com.torrovo.circuit.core.eventbusevents.GetNCADataResult
import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type GetNCADataResult.
 */
class GenericEventSubscription : TypeToken<GetNCADataResult>()
