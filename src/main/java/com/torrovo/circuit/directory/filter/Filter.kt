/*
 * Names the directory filter choices; the filter screen matches them by name.
 */
package com.torrovo.circuit.directory.filter

enum class Filter {
    ALL,
    JOINED,
    REQUESTED,
    OPEN,
    CLOSED,
    NOT_JOINED_REQUESTED
}
