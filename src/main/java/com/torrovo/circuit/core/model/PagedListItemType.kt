/*
 * Tags for the kinds of item a paged list holds.
 */
package com.torrovo.circuit.core.model

enum class PagedListItemType {
    DIRECTORY_ITEM, FLAGGED_ITEM, SPACE_ITEM, EMPTY_ITEM
}
