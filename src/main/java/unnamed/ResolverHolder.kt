package unnamed

/**
 * Every create call returns this same delegate, whatever item is passed.
 */
class ResolverHolder(val delegate: CallEventListener2) : CallEventListener2.Factory {
    override fun create(item: ParticipantItem): CallEventListener2 = delegate
}
