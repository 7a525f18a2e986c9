/*
 * Builds a CallStringPair from a Call and a String through its constructor reference.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.CallStringPair

object CallStringPairFactory : (Call, String) -> CallStringPair by ::CallStringPair
