/*
 * Builds an IceStateChange from a String and an IceConnectionState, forwarding both to its
 * constructor.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.IceConnectionState
import unnamed.IceStateChange

object IceStateChangeFactory : (String, IceConnectionState) -> IceStateChange by ::IceStateChange
