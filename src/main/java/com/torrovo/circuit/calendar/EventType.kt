/*
 * Three event roles, each with a fixed integer code from 0 to 2.
 */
package com.torrovo.circuit.calendar

enum class EventType(val type: Int) {
    GUEST(0),
    PARTICIPANT(1),
    UNDEFINED(2)
}
