/*
 * Runnable that drops one participant from the call list. It clears the presenter's participant
 * state if that participant was active, removes its adapter item, refreshes the list and recounts.
 * In direct small mode it then makes the first remaining participant the main one and hides the
 * secondary participants.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class ParticipantRemovalTask(val presenter: ParticipantsStateManager, val participant: RtcParticipant) : Runnable {
    override fun run() {
        val activeParticipantId: String = participant.userId
        val activeParticipant = presenter.activeParticipant
        // Compared by userId; a null activeParticipant never matches, so the state is kept.
        if (activeParticipantId == activeParticipant?.userId) {
            presenter.clearParticipantsState()
        }
        val participantsAdapter = presenter.participantsAdapter
        // Removal matches a newly built ParticipantItem, so it depends on ParticipantItem's
        // equality.
        participantsAdapter.participantItems.remove(BaseParticipantAdapter.ParticipantItem(participantsAdapter.context, participant))
        participantsAdapter.adapterNotifier.refresh()
        presenter.participantCount = participantsAdapter.countParticipants()
        // fall back to the first remaining participant
        if (presenter.isDirectSmall) {
            val participantItem = participantsAdapter.getItemAt(0)
            if (participantItem != null) {
                val participant: RtcParticipant? = participantItem.participant
                if (participant != null) {
                    presenter.updateMainParticipant(participant)
                    presenter.updateMeetingGuestState(presenter.activeParticipant)
                    presenter.setSecondaryParticipantsVisibility(false);
                }
            }
        }
    }
}
