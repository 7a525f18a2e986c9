package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.UserData2]. */
object EventSubscriptionsGetSubscriptions95 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.UserData2::class.java, "<init>", "<init>(Lnet/mirivio/protobuf/user/User;)V", 0),
    unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.UserData2> {
    /**
     * Arity 1 must match the single User parameter named in the descriptor string.
     */
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.UserData2 =
        unnamed.UserData2(user)
}
