/*
 * Zero-argument factory; each invocation constructs a new EmptyStateListener through the
 * constructor reference.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyStateListener

object EmptyStateListenerFactory : () -> EmptyStateListener by ::EmptyStateListener
