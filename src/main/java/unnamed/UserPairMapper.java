/*
 * An RxJava flatMap step that pairs each incoming user with the conversation held in the feed
 * repository and emits that pair at once.
 */
package unnamed;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.user.User;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Pairs the signed-in user with the conversation that ConversationUserLoader kept in the
 * repository.
 */
public final class UserPairMapper implements Func1<User, Observable<Pair<Conversation, User>>> {
    public final InMemoryFeedRepository repository;

    public UserPairMapper(InMemoryFeedRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<Pair<Conversation, User>> call(User user) {
        // The conversation is read when the call runs, so each user is paired with the one held at
        // that moment.
        return ScalarSynchronousObservable.create(new Pair<>(repository.conversation, user));
    }
}
