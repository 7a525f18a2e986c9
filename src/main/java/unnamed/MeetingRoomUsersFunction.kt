/*
 * Builds a fresh MeetingRoomUsersLiveData for each query from the view model's conversation, call
 * and store; the query text itself is not passed on, only whether it is empty.
 */
package unnamed

import com.torrovo.circuit.meetingrooms.domain.MeetingRoomUsersLiveData
import com.torrovo.circuit.meetingrooms.model.MeetingRoomUsersVM
import androidx.arch.core.util.Function

class MeetingRoomUsersFunction<I, O> constructor(
    private val viewModel: MeetingRoomUsersVM
) : Function<String?, MeetingRoomUsersLiveData> {
    override fun apply(
        query: String?
    ): MeetingRoomUsersLiveData {
        val convId: String = viewModel.convId
        val callId: String = viewModel.callId
        val store = viewModel.store
        // Null and empty queries both count as empty.
        val searchEmpty: Boolean = query.isNullOrEmpty()

        // All four repositories come from this one factory.
        val factory = viewModel.repository.liveDataFactory
        return MeetingRoomUsersLiveData(
            convId,
            callId,
            store,
            searchEmpty,
            factory.usersRepository,
            factory.callsRepository,
            factory.conversationsRepository,
            factory.presenceRepository
        )
    }
}
