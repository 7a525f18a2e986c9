package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.event.events.bl.RtpQualityLevel

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type RtpQualityLevel.
 */
class RtpQualityLevelSubscription : TypeToken<RtpQualityLevel>()
