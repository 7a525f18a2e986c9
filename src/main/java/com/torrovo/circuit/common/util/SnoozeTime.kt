/*
 * Snooze choices keyed by an integer, with -1 for unlimited and 0 for today.
 */
package com.torrovo.circuit.common.util

enum class SnoozeTime(val value: Int) {
    SNOOZE_UNLIMITED(-1),
    SNOOZE_TODAY(0),
    SNOOZE_HOUR_ONE(1),
    SNOOZE_HOURS_TWO(2),
    SNOOZE_HOURS_FOUR(4)
}
