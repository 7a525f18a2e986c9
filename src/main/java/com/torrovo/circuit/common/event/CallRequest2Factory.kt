package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.CallRequest2

/**
 * Every call constructs a new request from the supplied Call.
 */
object CallRequest2Factory : (Call) -> CallRequest2 by ::CallRequest2
