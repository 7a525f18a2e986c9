/*
 * Rx function that turns a Conversation into the owner's user stream. Each emitted user is mapped
 * into a Pair of that conversation and the user.
 */
package unnamed;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.Conversation;
import rx.functions.Func1;

public final class ConversationPairMapper implements Func1 {
    public final InMemoryFeedRepository owner;

    @Override
    public final Object call(Object object) {
        InMemoryFeedRepository inMemoryFeedRepository = this.owner;
        Conversation conversation = (Conversation) object;
        // The conversation is captured once, so every user value emitted later is paired with the
        // same conversation.
        return inMemoryFeedRepository.userSession.observeUser()
                .map(value ->
                        new Pair<>(conversation, value));
    }

    public ConversationPairMapper(InMemoryFeedRepository owner) {
        this.owner = owner;
    }
}
