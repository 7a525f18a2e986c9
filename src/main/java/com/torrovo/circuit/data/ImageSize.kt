/*
 * Enumerates four image size levels, from ORIGINAL down to SMALL.
 */
package com.torrovo.circuit.data

enum class ImageSize {
    ORIGINAL, LARGE, MEDIUM, SMALL;
}
