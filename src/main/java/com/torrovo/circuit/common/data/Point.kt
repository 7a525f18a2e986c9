package com.torrovo.circuit.common.data

/**
 * A point on the shared screen, in the fractions of its width and height that the pointer is
 * sent with.
 */
data class Point(val x: Float, val y: Float)
