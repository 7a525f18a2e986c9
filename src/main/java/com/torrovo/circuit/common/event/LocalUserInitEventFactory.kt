/*
 * Turns a User into a new LocalUserInitEvent through the ParamFunction interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LocalUserInitEvent]. */
object LocalUserInitEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.LocalUserInitEvent> {
    /**
     * The user is forwarded unchanged.
     */
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.LocalUserInitEvent =
        unnamed.LocalUserInitEvent(user)
}
