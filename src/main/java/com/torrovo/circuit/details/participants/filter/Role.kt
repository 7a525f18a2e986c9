/*
 * Participant roles the filter screen offers, one per radio button.
 */
package com.torrovo.circuit.details.participants.filter

enum class Role {
    ALL,
    MODERATOR,
    AUTHOR,
    PARTICIPANT,
    READER
}
