/*
 * Keeps a local list of call participants in step with participant events from the event bus, and
 * passes changes to the UI through LiveData and one-shot events. The view model registers with the
 * bus when it is built and unregisters in onCleared. Subscribers use MAIN_ORDERED, so they run on
 * the main thread one after another in posting order, and the list needs no locking. Single add,
 * join and remove events replace or drop the stored entry by userId. Update events merge changed
 * fields into the stored instances through mergeParticipant and publish only those that changed.
 */
package com.torrovo.circuit.ncm.call.participants

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.CallParticipantUpdatedEvent
import unnamed.CallParticipantPair
import unnamed.CallParticipantsAddedEvent
import unnamed.EventBusWrapper
import unnamed.CallParticipantsUpdatedEvent
import unnamed.ParticipantEntry
import unnamed.RtcParticipantEvent
import unnamed.SingleLiveEvent
import unnamed.StringListPair
import unnamed.ProviderViewModelFactory
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData

private const val TAG = "CallParticipantsVM"

class CallParticipantsVM(
    private val eventBus: EventBusWrapper
) : ViewModel() {

    init {
        // Registering at construction means events reach this instance right away; EventBus keeps
        // a strong reference until the unregister in onCleared.
        eventBus.register(this)
    }

    /**
     * mergeParticipant changes these entries in place, so an object already sent through
     * participantAdded or participantJoined also sees later merged changes.
     */
    private var participants = mutableListOf<RtcParticipant>()

    /**
     * Carries only the changed participants, or a whole added batch, never the full list.
     */
    val updatedParticipants = MutableLiveData<List<RtcParticipant>>()

    val participantAdded = SingleLiveEvent<RtcParticipant>()
    val participantJoined = SingleLiveEvent<Pair<RtcParticipant, Call?>>()
    val participantRemoved = SingleLiveEvent<RtcParticipant>()

    /**
     * Holds the last non-empty speaker id list; a null or empty list leaves the old value in
     * place.
     */
    val activeSpeakerIds = MutableLiveData<List<String>>()

    override fun onCleared() {
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onActiveSpeakersReceived(data: StringListPair) {
        // Null and empty lists are dropped here, so the UI keeps showing the previous speakers
        // instead of clearing them.
        val participantIds = data.values ?: return
        if (participantIds.isEmpty())
            return

        AppLogger.info(TAG, "onActiveSpeakersReceived participantIdCount: ${participantIds.size}")
        activeSpeakerIds.setValue(participantIds)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallParticipantAdded(data: ParticipantEntry) {
        val participant = data.participant
        if (participant != null) {
            AppLogger.info(TAG, "onCallParticipantAdded: callId=${data.name}, participantId=${participant.userId}")

            // Removing every entry with the same userId before appending leaves one entry for that
            // user from this path. The new object replaces the old one instead of being merged: if
            // "u1" is stored and added again, the list size stays the same and the new instance
            // moves to the end.
            participants.removeAll { it.userId == participant.userId }
            participants.add(participant)

            participantAdded.setValue(participant)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallParticipantJoined(data: CallParticipantPair) {
        val participant = data.participant
        if (participant != null) {
            AppLogger.info(TAG, "onCallParticipantJoined: callId=${data.call?.callId}, participantId=${participant.userId}")

            participants.removeAll { it.userId == participant.userId }
            participants.add(participant)

            // The call from the event may be null and is passed on as it is.
            participantJoined.setValue(Pair(participant, data.call))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallParticipantRemoved(data: RtcParticipantEvent) {
        val participant = data.participant
        if (participant != null) {
            AppLogger.info(TAG, "onCallParticipantRemoved: callId=${data.participantId}, participantId=${participant.userId}")

            // Drops every entry with this userId; participantRemoved still fires when none was
            // stored.
            participants.removeAll { it.userId == participant.userId }

            participantRemoved.setValue(participant)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallParticipantUpdated(data: CallParticipantUpdatedEvent) {
        val participant = data.participant
        if (participant != null) {
            AppLogger.info(TAG, "onCallParticipantUpdated: callId=${data.callId}, participantId=${participant.userId}")

            // Only a participant already in the list can be updated; an unknown userId is ignored
            // and nothing is emitted.
            val p = participants.firstOrNull { it.userId == participant.userId }

            if (p != null && mergeParticipant(p, participant))
                // Publishes the incoming instance, not the stored p that was just merged.
                updatedParticipants.setValue(listOf(participant))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallParticipantsAdded(data: CallParticipantsAddedEvent) {
        val incomingParticipants = data.participants
        if (incomingParticipants != null) {
            AppLogger.info(TAG, "onCallParticipantsAdded: callId=${data.callId}")

            // The batch is appended with no check for userIds already in the list, and the whole
            // batch is published whether or not anything was new.
            participants.addAll(incomingParticipants)

            updatedParticipants.setValue(incomingParticipants)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallParticipantsUpdated(data: CallParticipantsUpdatedEvent) {
        val incomingParticipants = data.participants
        if (incomingParticipants != null) {
            AppLogger.info(TAG, "onCallParticipantsUpdated: callId=${data.key}")

            val updated = mutableListOf<RtcParticipant>()

            // Walking the stored list means incoming entries for unknown userIds are ignored.
            // Example: stored u1 and u2, incoming u2 with muted changed and u3; only the stored u2
            // is merged and emitted.
            participants.forEach { p ->
                val r = incomingParticipants.firstOrNull { it.userId == p.userId }

                if (r != null && mergeParticipant(p, r)) {
                    updated.add(p)
                }
            }

            // Skips the emission when no field differed, so observers are not woken for nothing.
            if (updated.isNotEmpty())
                updatedParticipants.setValue(updated)
        }
    }

    // Copies changed fields from r into p; returns true if anything differed.
    private fun mergeParticipant(p: RtcParticipant, r: RtcParticipant): Boolean {
        var updated = false

        // A displayName change also copies firstName and lastName; if only firstName or lastName
        // differ, neither is copied.
        if (p.displayName != r.displayName) {
            p.displayName = r.displayName
            p.firstName = r.firstName
            p.lastName = r.lastName
            updated = true
        }
        if (p.avatar != r.avatar) {
            p.avatar = r.avatar
            updated = true
        }
        if (p.avatarColor != r.avatarColor) {
            p.avatarColor = r.avatarColor
            updated = true
        }
        if (p.location != r.location) {
            p.location = r.location
            updated = true
        }
        if (p.pcState != r.pcState) {
            p.pcState = r.pcState
            updated = true
        }
        if (p.muted != r.muted) {
            p.muted = r.muted
            updated = true
        }

        if (p.mediaType != r.mediaType) {
            p.mediaType = r.mediaType
            updated = true
        }

        return updated
    }

    /**
     * Passes every create call to a ProviderViewModelFactory built from the injected provider.
     */
    class Factory(private val provider: Provider<CallParticipantsVM>) : ViewModelProvider.Factory {
        private val delegate: ProviderViewModelFactory<CallParticipantsVM> = ProviderViewModelFactory(provider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegate.create(modelClass)
        }
    }

}
