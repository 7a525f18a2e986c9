package unnamed

import net.mirivio.protobuf.call.RtcParticipant

/**
 * A moderator's request to turn a participant's video off (the participant bottom sheet posts it; the call screen asks the call to do so).
 */
class ToggleVideoEvent(@JvmField val participant: RtcParticipant)
