/*
 * Stateless singleton that maps a User to a UserFetchedEvent through the ParamFunction interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.UserFetchedEvent]. */
object LocalUserUpdateEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.UserFetchedEvent> {
    /**
     * Each call constructs a new event around the user.
     */
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.UserFetchedEvent =
        unnamed.UserFetchedEvent(user)
}
