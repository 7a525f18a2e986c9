package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.User

import unnamed.ParamFunction
import unnamed.UserUpdatedEvent

/**
 * Transforms an instance of (param) User into an instance of (return) UserUpdatedEvent.
 *
 * @see UserUpdatedEvent
 */
object UserUpdatedEventFunction : ParamFunction<User, UserUpdatedEvent> {
    /**
     * Each call yields a new UserUpdatedEvent carrying the given user unchanged.
     */
    override fun invoke(user: User) = UserUpdatedEvent(user)
}
