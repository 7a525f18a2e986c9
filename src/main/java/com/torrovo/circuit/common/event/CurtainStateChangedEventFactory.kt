package com.torrovo.circuit.common.event

import net.mirivio.protobuf.rtc.RtcCurtain
import unnamed.CurtainStateChangedEvent

/**
 * Usable as an (RtcCurtain) -> CurtainStateChangedEvent function; the curtain is forwarded as given.
 */
object CurtainStateChangedEventFactory :Function1<RtcCurtain, CurtainStateChangedEvent> {
    override operator fun invoke( curtain: RtcCurtain):CurtainStateChangedEvent =
        CurtainStateChangedEvent( curtain )
}
