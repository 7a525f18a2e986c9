package com.torrovo.circuit.common.event

import unnamed.ItemModel
import unnamed.v42

/**
 * A subscription for an event carrying a payload of type ItemModel.
 */
class GenericEventSubscription : v42<ItemModel>()
