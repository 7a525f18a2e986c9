/*
 * Maps codes 1 and 2 to SPACE and CONVERSATION; fromValue returns UNDEFINED for null or any other
 * integer.
 */
package com.torrovo.circuit.linkpreview

enum class ContainerType(val value: Int) {
    SPACE(1),
    CONVERSATION(2),
    UNDEFINED(3);

    companion object {
        fun fromValue(integer: Int?): ContainerType {
            return when (integer) {
                1 -> SPACE
                2 -> CONVERSATION
                else -> UNDEFINED
            }
        }
    }
}
