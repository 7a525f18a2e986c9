/*
 * Wraps an RtcCurtain as UI result data, exposed as curtain.
 */
package unnamed

import net.mirivio.protobuf.rtc.RtcCurtain

class CurtainStateChangedEvent(curtain: RtcCurtain) : UiResult.Data<RtcCurtain>(curtain) {

  val curtain = data
}
