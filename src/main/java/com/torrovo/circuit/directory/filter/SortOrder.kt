/*
 * Sort direction the filter screen pairs with each sort key.
 */
package com.torrovo.circuit.directory.filter

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
