/*
 * Pairs each size with a file-name suffix and an integer size.
 */
package com.torrovo.circuit

enum class AvatarSize(val suffix: String, val size: Int) {
    SMALL("_s.jpg", 80),
    LARGE("_b.jpg", 250)
}
