package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RTCWhiteboardData.ErrorCause

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type ErrorCause.
 */
class WhiteboardErrorSubscription : v42<ErrorCause>()
