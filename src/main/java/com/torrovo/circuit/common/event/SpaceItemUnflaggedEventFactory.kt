package com.torrovo.circuit.common.event

import unnamed.ItemIdKey
import unnamed.ParamFunction

object SpaceItemUnflaggedEventFactory : ParamFunction<String, ItemIdKey> {
    /**
     * Takes the same String input as SpaceItemUnlikedEventFactory, but yields ItemIdKey.
     */
    override operator fun invoke(p1: String): ItemIdKey {
        return ItemIdKey(p1)
    }
}
