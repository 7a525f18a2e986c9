package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

/**
 * The thread's conversation with the local user, once loaded (FeedEditThreadViewModel
 * .conversationState), goes to the reply list's adapter, which draws its rows with them. Null (the
 * load failed) leaves the adapter as it is.
 */
public final class LoadingStateObserver implements Observer<Pair<Conversation, User>> {
    public final ReplyOnMessageFragment fragment;

    public LoadingStateObserver(ReplyOnMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<Conversation, User> conversationAndUser) {
        if (conversationAndUser == null) {
            return;
        }
        fragment.adapter.setConversationAndUser(conversationAndUser.getFirst(), conversationAndUser.getSecond());
        fragment.adapter.notifyDataSetChanged();
    }
}
