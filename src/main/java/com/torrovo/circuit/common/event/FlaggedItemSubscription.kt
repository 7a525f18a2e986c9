package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.data.FlaggedItem

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type FlaggedItem.
 */
class FlaggedItemSubscription : v42<FlaggedItem>()
