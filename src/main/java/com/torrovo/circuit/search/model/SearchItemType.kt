/*
 * Lists item kinds, scope entries and title entries, with no behavior of its own.
 */
package com.torrovo.circuit.search.model

enum class SearchItemType {
    SCOPE_ALL, SCOPE_SPACES, SCOPE_TOPICBY, SCOPE_FILES, SCOPE_LABELS, SCOPE_TAGS, TITLE_FILTER, TITLE_LABELS, TITLE_TAGS
}
