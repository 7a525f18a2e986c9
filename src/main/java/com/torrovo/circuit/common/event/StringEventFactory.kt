/*
 * Wraps a non-null String in a new StringEvent on each call.
 */
package com.torrovo.circuit.common.event

import unnamed.StringEvent

object StringEventFactory :Function1<String, StringEvent> {
    override operator fun invoke( value: String):StringEvent =
        StringEvent( value )
}
