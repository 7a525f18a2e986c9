/*
 * Ranks selector item types for sorting, and types that share a rank compare equal.
 */
package com.torrovo.circuit.ncm.selector.presentation

enum class SelectorItemType(private val order: Int) {
    CALL(0),
    TEMPORARY(0),
    FLAGGED(1),
    MESSAGE(2),
    TELEPHONY(2),
    FOOTER(3),
    ; // Create sorted order.

    /**
     * For example, CALL compared with MESSAGE gives -1.
     */
    fun compare(another: SelectorItemType): Int {
        return if (order < another.order) -1
        else if (order > another.order) 1
        else 0
    }
}
