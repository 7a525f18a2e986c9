/*
 * Lists user roles in a space; declaration order fixes each ordinal.
 */
package com.torrovo.circuit.details.model

enum class SpaceUserRoleType {
    MODERATOR,
    AUTHOR,
    PARTICIPANT,
    READER,
    UNKNOWN;
}
