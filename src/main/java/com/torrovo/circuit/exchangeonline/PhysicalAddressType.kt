/*
 * Lists the kinds of physical address: home, business, other or unknown.
 */
package com.torrovo.circuit.exchangeonline

enum class PhysicalAddressType {
    HOME,
    BUSINESS,
    OTHER,
    UNKNOWN
}
