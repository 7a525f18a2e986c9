/*
 * Two-argument singleton function that combines a User and a PresenceState into a new
 * UserPresenceData, keeping the user-then-state argument order.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.user.PresenceState
import net.mirivio.protobuf.user.User
import unnamed.UserPresenceData

object UserStatusNotificationEventFactory : Function2<User, PresenceState, UserPresenceData> {
    override operator fun invoke(p1: User, p2: PresenceState): UserPresenceData {
        return UserPresenceData(p1, p2)
    }
}
