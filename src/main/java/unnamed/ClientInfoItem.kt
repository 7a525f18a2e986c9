/*
 * Wraps a nullable ClientInfo as UiResult data, exposed as clientInfo.
 */
package unnamed

import net.mirivio.protobuf.user.ClientInfo

class ClientInfoItem(info: ClientInfo?) : UiResult.Data<ClientInfo?>(info) {
    val clientInfo: ClientInfo? = data

}
