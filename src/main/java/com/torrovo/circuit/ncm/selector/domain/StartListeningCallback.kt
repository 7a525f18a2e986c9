/*
 * Starts a debounced item load, ignoring success and passing errors to SelectorErrorLogger4.
 */
package com.torrovo.circuit.ncm.selector.domain

import unnamed.SelectorErrorLogger4

import unnamed.SelectorManager

class StartListeningCallback(private val manager: SelectorManager) : () -> Unit {
    override fun invoke() { manager.loadItemsDebounced().subscribe({}, SelectorErrorLogger4) }
}
