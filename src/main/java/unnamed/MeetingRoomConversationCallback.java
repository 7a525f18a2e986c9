/*
 * Consumer acting on an AddMeetingRoomFragment target, with the type chosen at construction. Type
 * 0 hides the search keyboard and passes the conversation to the fragment's moveCallListener when
 * one is set. Type 1 reacts only when the conversation's id equals the fragment's conversationId,
 * and then restarts the meeting room search with the current query if there is one. Both types
 * ignore a null conversation.
 */
package unnamed;

import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment;

import java.util.Objects;

import net.mirivio.protobuf.conversation.Conversation;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingRoomConversationCallback<T> implements Consumer {
    public final int type;
    public final Object target;

    public MeetingRoomConversationCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Conversation changedConversation = (Conversation) obj;
                if (changedConversation != null) {
                    AddMeetingRoomFragment addMeetingRoomFragment = (AddMeetingRoomFragment) this.target;
                    KProperty[] kPropertyArr = AddMeetingRoomFragment.$$delegatedProperties;
                    addMeetingRoomFragment.hideSearchKeyboard();
                    // The listener is read at call time and may be null, in which case the change
                    // is dropped after the keyboard is hidden.
                    ConversationChangeListener conversationChangeListener = ((AddMeetingRoomFragment) this.target).moveCallListener;
                    if (conversationChangeListener != null) {
                        conversationChangeListener.onConversationChanged(changedConversation);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Conversation conversation = (Conversation) obj;
                if (conversation != null) {
                    AddMeetingRoomFragment addMeetingRoomFragment2 = (AddMeetingRoomFragment) this.target;
                    Objects.requireNonNull(addMeetingRoomFragment2);
                    Intrinsics.checkNotNullParameter(conversation, "conv");
                    AppLogger.debug("AddMeetingRoomFragment", "onConversationUpdated");
                    // For example, if the fragment's conversationId is "a", an update for "b" does
                    // nothing; only a matching id reruns the search.
                    if (Intrinsics.areEqual((String) addMeetingRoomFragment2.conversationId.getValue(), conversation.getConvId())) {
                        String query = addMeetingRoomFragment2.getMeetingRoomVM().searchQuery.getValue();
                        // With no stored query, the search is not restarted.
                        if (query != null) {
                            addMeetingRoomFragment2.getMeetingRoomVM().startObserveSearch(query);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
