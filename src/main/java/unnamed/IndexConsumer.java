/*
 * Receives a navigated feed index as an Integer, logs it, and forwards it to the host fragment's
 * feedNavigator.
 */
package unnamed;

public final class IndexConsumer implements Consumer {
    public final ConversationFragment host;

    @Override
    public final void accept(Object v) {
        ConversationFragment host = this.host;
        Integer index = (Integer) v;
        AppLogger.info("ConversationFeedFragment", "Navigated to index: " + index);
        host.feedNavigator.onIndexNavigated(index);
    }

    public IndexConsumer(ConversationFragment host) {
        this.host = host;
    }
}
