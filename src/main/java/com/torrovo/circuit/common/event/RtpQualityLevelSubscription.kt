package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.event.events.bl.RtpQualityLevel

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type RtpQualityLevel.
 */
class RtpQualityLevelSubscription : v42<RtpQualityLevel>()
