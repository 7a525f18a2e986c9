/*
 * Three sort keys, as plain constants carrying no data or behaviour.
 */
package com.torrovo.circuit.details.participants.filter

enum class SortBy {
    DISPLAY_NAME,
    NAME,
    FIRST_NAME
}
