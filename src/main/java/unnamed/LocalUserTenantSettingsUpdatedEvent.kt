package unnamed

import net.mirivio.protobuf.user.User

/** Posted on /localUser/tenantSettingsUpdate with the user whose tenant settings changed. */
class LocalUserTenantSettingsUpdatedEvent(user: User) : UiResult.Data<User>(user) {
    @JvmField val user: User? = user
}
