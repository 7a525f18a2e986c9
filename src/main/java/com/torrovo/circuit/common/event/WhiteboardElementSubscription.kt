package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RTCWhiteboardData.Element

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type Element.
 */
class WhiteboardElementSubscription : TypeToken<Element>()
