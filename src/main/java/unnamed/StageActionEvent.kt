package unnamed

import net.mirivio.protobuf.rtc.RTCSessionEvent.SessionUpdatedEvent.StageAction

/** Posted on /call/raiseHand/stageAction with the stage action a guest performed. */
class StageActionEvent(value: StageAction?) : UiResult.Data<StageAction?>(value) {
    val value: StageAction? = value
}
