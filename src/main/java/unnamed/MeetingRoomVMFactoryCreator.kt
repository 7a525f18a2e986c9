package unnamed

import javax.inject.Provider

/** The add-meeting-room screen's factory source as the graph gives it (ProviderSwitch id 79). */
class MeetingRoomVMFactoryCreator(override val provider: Provider<MeetingRoomUsersLoader>) : MeetingRoomVMFactory.Creator
