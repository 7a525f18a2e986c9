package com.torrovo.circuit.common.event

import unnamed.ItemModel
import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type ItemModel.
 */
class GenericEventSubscription : TypeToken<ItemModel>()
