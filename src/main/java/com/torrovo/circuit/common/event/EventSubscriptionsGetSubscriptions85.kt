package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ClientInfoItem]. */
object EventSubscriptionsGetSubscriptions85 : kotlin.jvm.internal.FunctionReferenceImpl(1, unnamed.ClientInfoItem::class.java, "<init>", "<init>(Lnet/mirivio/protobuf/user/ClientInfo;)V", 0),
    unnamed.ParamFunction<net.mirivio.protobuf.user.ClientInfo, unnamed.ClientInfoItem> {
    /**
     * Each call builds a new ClientInfoItem; this object keeps no state between calls.
     */
    override fun invoke(info: net.mirivio.protobuf.user.ClientInfo): unnamed.ClientInfoItem =
        unnamed.ClientInfoItem(info)
}
