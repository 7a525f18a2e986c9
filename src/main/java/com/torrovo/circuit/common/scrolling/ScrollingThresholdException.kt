package com.torrovo.circuit.common.scrolling

/**
 * Is thrown when a problem scrolling occurs.
 *
 * @param detailMessage The detail message of this exception.
 */
class ScrollingThresholdException(detailMessage: String): RuntimeException(detailMessage)
