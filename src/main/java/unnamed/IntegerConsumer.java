/*
 * Consumer that receives Integer values and submits each one to the held ConversationFragment as
 * an IntValueTask.
 */
package unnamed;

import java.util.Objects;

public final class IntegerConsumer implements Consumer {
    public final ConversationFragment presenter;

    public IntegerConsumer(ConversationFragment conversationFeedFragment) {
        this.presenter = conversationFeedFragment;
    }

    @Override
    public final void accept(Object obj) {
        ConversationFragment presenter = this.presenter;
        // A non-Integer argument fails this cast, and a null one throws when it is unboxed two
        // lines below.
        Integer value = (Integer) obj;
        Objects.requireNonNull(presenter);
        int intValue = value;
        presenter.submitTask(new IntValueTask(presenter, intValue));
    }
}
