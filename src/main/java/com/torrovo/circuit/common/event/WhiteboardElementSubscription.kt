package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RTCWhiteboardData.Element

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type Element.
 */
class WhiteboardElementSubscription : v42<Element>()
