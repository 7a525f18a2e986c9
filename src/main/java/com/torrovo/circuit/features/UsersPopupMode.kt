/*
 * Names which user list the popup shows. NONE means no list has been requested yet.
 */
package com.torrovo.circuit.features

enum class UsersPopupMode {
    NONE, SPACES_LIKE_LIST, SPACES_VOTERS
}
