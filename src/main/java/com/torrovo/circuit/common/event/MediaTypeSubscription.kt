package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.MediaType

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type MediaType.
 */
class MediaTypeSubscription : v42<MediaType>()
