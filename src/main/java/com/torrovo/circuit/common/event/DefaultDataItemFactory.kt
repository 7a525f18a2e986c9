/*
 * Produces a fresh DefaultDataItem on each call and takes no input.
 */
package com.torrovo.circuit.common.event

import unnamed.DefaultDataItem

object DefaultDataItemFactory :Function0<DefaultDataItem> {
    override operator fun invoke():DefaultDataItem =
        DefaultDataItem()
}
