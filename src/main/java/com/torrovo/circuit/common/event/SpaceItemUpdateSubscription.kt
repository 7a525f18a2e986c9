package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type SpaceItem.
 */
class SpaceItemUpdateSubscription : TypeToken<SpaceItem>()
