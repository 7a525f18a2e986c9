package unnamed

import net.mirivio.protobuf.account.SystemPermission

/**
 * What the signed-in user's IC (expert) permissions allow: an IC user sees no filters and no
 * conversation actions; a mixed IC user also gets the experts filter.
 */
class IcUserInfoHolder(private val userSession: UserSession) {

    /** An IC-only or a mixed IC user. */
    fun isIcUser(): Boolean =
        userSession.isPermitted(SystemPermission.IC_ONLY_USER) || userSession.isPermitted(SystemPermission.IC_MIXED_USER)

    /** The experts filter is offered (mixed IC users). */
    val isEnabled: Boolean
        get() = userSession.isPermitted(SystemPermission.IC_MIXED_USER)

    /** An IC user: the conversation list offers them no conversation actions. */
    val hasLocalUser: Boolean
        get() = isIcUser()
}
