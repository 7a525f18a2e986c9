/*
 * Holds the injected factory for meeting room users live data and exposes it unchanged.
 */
package unnamed

import com.torrovo.circuit.meetingrooms.domain.MeetingRoomUsersLiveData

class MeetingRoomUsersProvider(meetingRoomUsersLiveDataFactory: MeetingRoomUsersLiveData.Factory) {
    val liveDataFactory: MeetingRoomUsersLiveData.Factory = meetingRoomUsersLiveDataFactory
}
