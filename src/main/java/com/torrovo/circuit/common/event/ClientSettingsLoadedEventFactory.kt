/*
 * Stateless singleton that adapts a ClientInfo into a ClientInfoItem through the ParamFunction
 * interface.
 */
package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ClientInfoItem]. */
object ClientSettingsLoadedEventFactory : unnamed.ParamFunction<net.mirivio.protobuf.user.ClientInfo, unnamed.ClientInfoItem> {
    /**
     * Every call constructs a new item; nothing is cached.
     */
    override fun invoke(info: net.mirivio.protobuf.user.ClientInfo): unnamed.ClientInfoItem =
        unnamed.ClientInfoItem(info)
}
