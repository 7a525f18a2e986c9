package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.UserFetchedEvent]. */
object EventSubscriptionsGetSubscriptions97 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.UserFetchedEvent::class.java, "<init>", "<init>(Lnet/mirivio/protobuf/user/User;)V", 0),
    unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.UserFetchedEvent> {
    /**
     * Shares the User-to-event shape with neighbouring references; only the target constructor
     * differs.
     */
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.UserFetchedEvent =
        unnamed.UserFetchedEvent(user)
}
