/*
 * Two filter kinds, role or access type, as plain constants.
 */
package com.torrovo.circuit.details.participants.filter

enum class Type {
    ROLE,
    ACCESS_TYPE
}
