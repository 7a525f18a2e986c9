package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction0
import unnamed.EmptyStateListener

/**
 * Zero-argument function; every call constructs a separate listener instance, never a cached one.
 */
object EmptyStateListenerFactory : KFunction0<EmptyStateListener> by ::EmptyStateListener
