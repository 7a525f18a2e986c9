/*
 * Maps codes 1 and 2 to TOPIC and REPLY; fromValue returns UNDEFINED for null or any other
 * integer.
 */
package com.torrovo.circuit.linkpreview

enum class SubType(val value: Int) {
    TOPIC(1),
    REPLY(2),
    UNDEFINED(3);

    companion object {
        fun fromValue(integer: Int?): SubType {
            return when (integer) {
                1 -> TOPIC
                2 -> REPLY
                else -> UNDEFINED
            }
        }
    }
}
