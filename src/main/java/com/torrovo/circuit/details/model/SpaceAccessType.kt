/*
 * Enumerates space access levels, each paired with a fixed integer code.
 */
package com.torrovo.circuit.details.model

enum class SpaceAccessType(val accessType: Int) {
    OPEN(1),
    CLOSED(2),
    SECRET(3); 
}
