package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type RtcParticipant.
 */
class RtcParticipantSubscription : v42<RtcParticipant>()
