/*
 * Wraps a nullable NativeDial in a new NativeDialItem on each call.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.data.NativeDial

import unnamed.NativeDialItem

object NativeDialItemFactory : (NativeDial?) -> NativeDialItem {
    override fun invoke(param: NativeDial?): NativeDialItem = NativeDialItem(param)
}
