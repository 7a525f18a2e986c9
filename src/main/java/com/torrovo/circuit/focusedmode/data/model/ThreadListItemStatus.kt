/*
 * Three states a thread list item can take: created, edited, deleted.
 */
package com.torrovo.circuit.focusedmode.data.model

enum class ThreadListItemStatus {
    CREATED, EDITED, DELETED
}
