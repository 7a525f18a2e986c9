package unnamed;

import java.util.Objects;

public final class IntegerConsumer implements Consumer {
    public final ConversationFeedFragment presenter;

    public IntegerConsumer(ConversationFeedFragment conversationFeedFragment) {
        this.presenter = conversationFeedFragment;
    }

    /**
     * A null obj throws NullPointerException on unboxing, before any task is submitted.
     */
    @Override
    public final void accept(Object obj) {
        ConversationFeedFragment presenter = this.presenter;
        Integer value = (Integer) obj;
        Objects.requireNonNull(presenter);
        int intValue = value;
        presenter.submitTask(new IntValueTask(presenter, intValue));
    }
}
