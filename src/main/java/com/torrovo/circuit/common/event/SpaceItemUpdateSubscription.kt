package com.torrovo.circuit.common.event

import net.mirivio.protobuf.space.Spaces.SpaceItem

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type SpaceItem.
 */
class SpaceItemUpdateSubscription : v42<SpaceItem>()
