package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.RtcParticipant

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type RtcParticipant.
 */
class ParticipantUpdateSubscription : TypeToken<RtcParticipant>()
