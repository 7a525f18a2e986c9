package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.UserData2]. */
object LocalUserInitEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.user.User, unnamed.UserData2> {
    override fun invoke(user: net.mirivio.protobuf.user.User): unnamed.UserData2 =
        unnamed.UserData2(user)
}
