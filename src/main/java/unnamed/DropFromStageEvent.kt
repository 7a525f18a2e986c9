package unnamed

import net.mirivio.protobuf.call.RtcParticipant

/**
 * A moderator's request to take a guest of a large event off the stage (the participant bottom sheet posts it; the call screen drops the participant).
 */
class DropFromStageEvent(@JvmField val participant: RtcParticipant)
