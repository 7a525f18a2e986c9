package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.data.FlaggedItem

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type FlaggedItem.
 */
class FlaggedItemSubscription : TypeToken<FlaggedItem>()
