package unnamed;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

import rx.Observable;
import rx.functions.Func1;

/**
 * Keeps the loaded conversation in the repository and goes on to the signed-in user, whom
 * UserPairMapper pairs with it.
 */
public final class ConversationUserLoader implements Func1<Conversation, Observable<User>> {
    public final InMemoryFeedRepository repository;

    public ConversationUserLoader(InMemoryFeedRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<User> call(Conversation conversation) {
        repository.conversation = conversation;
        return repository.userSession.observeUser();
    }
}
