/*
 * UI data result wrapping telephony data, also exposed as telephonyData.
 */
package unnamed

import net.mirivio.protobuf.user.TelephonyData

class TelephonyDataWrapper(data: TelephonyData) : UiResult.Data<TelephonyData>(data) {
    val telephonyData: TelephonyData = data
}
