package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.LocalUserTenantSettingsUpdatedEvent]. */
object EventSubscriptionsGetSubscriptions98 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.LocalUserTenantSettingsUpdatedEvent::class.java, "<init>", "<init>(Lnet/mirivio/protobuf/user/User;)V", 0),
    unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.LocalUserTenantSettingsUpdatedEvent> {
    /**
     * The User is passed through unchanged; no filtering of tenant settings happens in this
     * reference.
     */
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.LocalUserTenantSettingsUpdatedEvent =
        unnamed.LocalUserTenantSettingsUpdatedEvent(user)
}
