/*
 * A fixed set of ARGB colour ints, parsed once from hex strings when the enum loads.
 */
package com.torrovo.circuit

import android.graphics.Color

enum class AvatarColor(val avatarColor: Int) {
    CHARCOAL75(Color.parseColor("#525459")),
    BLUE(Color.parseColor("#2566C4")),
    BLUE_GREEN(Color.parseColor("#137580")),
    BRONZE(Color.parseColor("#CC420A")),
    PURPLE(Color.parseColor("#851AFF"))
}
