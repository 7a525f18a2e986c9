package com.torrovo.circuit.common.event

/** Constructor reference to [unnamed.ParticipantLeftData]. */
object EventSubscriptionsGetSubscriptions96 : kotlin.jvm.internal.FunctionReferenceImpl(3, unnamed.ParticipantLeftData::class.java, "<init>", "<init>(Ljava/lang/String;Lnet/mirivio/protobuf/rtc/RTCSessionEvent\$ParticipantLeftEvent\$Cause;Lnet/mirivio/protobuf/call/RtcParticipant;)V", 0),
    Function3<String, net.mirivio.protobuf.rtc.RTCSessionEvent.ParticipantLeftEvent.Cause, net.mirivio.protobuf.call.RtcParticipant, unnamed.ParticipantLeftData> {
    /**
     * Arity 3 and the descriptor list parameters in the order String, Cause, RtcParticipant;
     * reordering these arguments requires updating both to match.
     */
    override fun invoke(
        value: String,
        cause: net.mirivio.protobuf.rtc.RTCSessionEvent.ParticipantLeftEvent.Cause,
        participant: net.mirivio.protobuf.call.RtcParticipant,
    ): unnamed.ParticipantLeftData = unnamed.ParticipantLeftData(value, cause, participant)
}
