package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.MediaType

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type MediaType.
 */
class MediaTypeSubscription : TypeToken<MediaType>()
