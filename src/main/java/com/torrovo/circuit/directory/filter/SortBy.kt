/*
 * Directory sort keys; the filter screen maps each to a sort direction.
 */
package com.torrovo.circuit.directory.filter

enum class SortBy {
    LAST_CONTENT,
    NAME,
    NUMBER_OF_USERS,
    CREATION_DATE
}
