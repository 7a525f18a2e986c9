package com.torrovo.circuit.common.event

import unnamed.ItemIdKey2
import unnamed.ParamFunction

object SpaceItemUnlikedEventFactory : ParamFunction<String, ItemIdKey2> {
    /**
     * Maps a String straight to ItemIdKey2 with no normalisation of the input.
     */
    override operator fun invoke(p1: String): ItemIdKey2 {
        return ItemIdKey2(p1)
    }
}
