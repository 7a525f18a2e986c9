/*
 * Carries a call id and its RTP quality level as a two-value UI result.
 */
package com.torrovo.circuit.common.event.events.bl

import androidx.annotation.Keep
import unnamed.UiResult

@Keep
class CallNetworkQualityEvent(val id: String?, val rtpQualityLevel: RtpQualityLevel?) :
    UiResult.Pair2<String?, RtpQualityLevel?>(id, rtpQualityLevel)
