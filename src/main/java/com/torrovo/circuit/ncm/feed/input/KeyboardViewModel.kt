/*
 * Sets active to the requested visibility after suspending for one second.
 */
package com.torrovo.circuit.ncm.feed.input

import kotlinx.coroutines.delay

import unnamed.KeyboardViewModel

public suspend fun KeyboardViewModel.updateKeyboardVisibility(
    isVisible: Boolean
) {
    delay(1000)
    active = isVisible
}
