package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type String.
 */
class StringKeySubscription : TypeToken<String>()
