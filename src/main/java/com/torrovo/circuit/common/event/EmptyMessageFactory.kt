/*
 * Zero-argument factory; each invocation constructs a new EmptyMessage through the constructor
 * reference.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyMessage

object EmptyMessageFactory: () -> EmptyMessage by ::EmptyMessage
