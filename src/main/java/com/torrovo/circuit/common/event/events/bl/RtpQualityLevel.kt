/*
 * Names an RTP quality level and gives its integer value.
 */
package com.torrovo.circuit.common.event.events.bl

import androidx.annotation.Keep

@Keep
class RtpQualityLevel(val levelName: String, val value: Int, extra: Float)
