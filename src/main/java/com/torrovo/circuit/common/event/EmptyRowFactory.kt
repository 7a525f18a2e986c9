/*
 * Zero-argument factory; each invocation constructs a new EmptyRow through the constructor
 * reference.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyRow

object EmptyRowFactory : () -> EmptyRow by ::EmptyRow
