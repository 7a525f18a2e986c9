/*
 * Maps a nullable Int to an ActivityStreamUnreadCounterEvent; null is passed unchanged to the
 * constructor.
 */
package com.torrovo.circuit.common.event

import unnamed.ActivityStreamUnreadCounterEvent

object IntegerEventFactory : (Int?) -> ActivityStreamUnreadCounterEvent by ::ActivityStreamUnreadCounterEvent
