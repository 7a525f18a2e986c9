/*
 * Two sort directions, as plain constants carrying no data or behaviour.
 */
package com.torrovo.circuit.details.participants.filter

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
