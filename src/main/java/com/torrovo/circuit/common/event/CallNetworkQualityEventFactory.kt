/*
 * Pairs a nullable id with a nullable RtpQualityLevel into a new CallNetworkQualityEvent; as an
 * object implementing a function type, it keeps no state between calls.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.event.events.bl.CallNetworkQualityEvent
import com.torrovo.circuit.common.event.events.bl.RtpQualityLevel

object CallNetworkQualityEventFactory : (String?, RtpQualityLevel?) -> CallNetworkQualityEvent {
    override fun invoke(id: String?, qualityLevel: RtpQualityLevel?): CallNetworkQualityEvent =
        CallNetworkQualityEvent(id, qualityLevel)
}
