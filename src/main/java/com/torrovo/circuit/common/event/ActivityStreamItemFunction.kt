package com.torrovo.circuit.common.event

import net.mirivio.protobuf.activitystream.ActivityStreamData

import unnamed.ActivityStreamItem
import unnamed.ParamFunction

/**
 * Transforms an instance of (param) ActivityStreamData.ActivityStreamItem into an instance of
 * (return) ActivityStreamItem.
 *
 * @see ActivityStreamItem
 */
object ActivityStreamItemFunction : ParamFunction<ActivityStreamData.ActivityStreamItem, ActivityStreamItem> {
    /**
     * Each call builds a new ActivityStreamItem and passes the protobuf item on unchanged, without
     * checks here.
     */
    override fun invoke(item: ActivityStreamData.ActivityStreamItem) = ActivityStreamItem(item)
}
