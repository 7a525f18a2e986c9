package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RtcCurtain
import unnamed.RtcCurtainHolder

/**
 * Usable as an (RtcCurtain) -> RtcCurtainHolder function; the curtain is forwarded as given.
 */
object RtcCurtainHolderFactory :Function1<RtcCurtain, RtcCurtainHolder> {
    override operator fun invoke( curtain: RtcCurtain):RtcCurtainHolder =
        RtcCurtainHolder( curtain )
}
