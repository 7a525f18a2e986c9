package com.torrovo.circuit.common.event

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type Boolean.
 */
class BooleanFlagSubscription : v42<Boolean>()
