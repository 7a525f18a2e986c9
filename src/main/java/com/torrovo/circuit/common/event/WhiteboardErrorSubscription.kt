package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RTCWhiteboardData.ErrorCause

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type ErrorCause.
 */
class WhiteboardErrorSubscription : TypeToken<ErrorCause>()
