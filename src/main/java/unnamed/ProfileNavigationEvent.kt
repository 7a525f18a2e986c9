/*
 * Closed set of navigation events: one holds a loaded conversation, and the others hold a
 * conversation id to call, add a participant, or open files or labels.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

sealed class ProfileNavigationEvent {

    class LoadedConversationRef(val conversation: Conversation)
        : ProfileNavigationEvent()

    class StartCall(val convId: String)
        : ProfileNavigationEvent()

    class AddParticipant(val convId: String)
        : ProfileNavigationEvent()



    class OpenFiles(val convId: String)
        : ProfileNavigationEvent()


    class OpenLabels(val convId: String)
        : ProfileNavigationEvent()

}
