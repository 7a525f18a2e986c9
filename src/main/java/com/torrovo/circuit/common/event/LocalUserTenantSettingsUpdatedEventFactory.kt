/*
 * Stateless singleton that turns a User into a LocalUserTenantSettingsUpdatedEvent, letting
 * callers pass it wherever a ParamFunction is expected.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LocalUserTenantSettingsUpdatedEvent]. */
object LocalUserTenantSettingsUpdatedEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.LocalUserTenantSettingsUpdatedEvent> {
    /**
     * Each call constructs a new event from the given user.
     */
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.LocalUserTenantSettingsUpdatedEvent =
        unnamed.LocalUserTenantSettingsUpdatedEvent(user)
}
