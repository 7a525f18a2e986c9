/*
 * Categories of RtcState codes: start and end outcomes, busy cases, failures, and UNKNOWN.
 */
package com.torrovo.circuit.common.util

/**
 * Types for RtcState codes.
 */
enum class RtcStateType {
    NONE,
    NOT_ANSWERED,
    STARTED,
    MISSED,
    DECLINED,
    ENDED,
    FAILED,
    MOVED,
    BUSY,
    BUSY_OUTGOING,
    INVALID_NUMBER,
    TEMPORARILY_UNAVAILABLE,
    UNKNOWN
}
