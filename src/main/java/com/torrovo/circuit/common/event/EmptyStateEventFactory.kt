/*
 * Supplies a new EmptyStateEvent, built without arguments, each time it is invoked.
 */
package com.torrovo.circuit.common.event

import unnamed.EmptyStateEvent

object EmptyStateEventFactory :Function0<EmptyStateEvent> {
    override operator fun invoke():EmptyStateEvent =
        EmptyStateEvent()
}
