/*
 * Navigation step direction; the toolbar's down button yields NEXT and its up button yields
 * PREVIOUS.
 */
package com.torrovo.circuit.ncm.feed.search.enums

enum class NavigationDirection {
    PREVIOUS,
    NEXT
}
