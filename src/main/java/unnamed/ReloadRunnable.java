/*
 * Runnable that checks whether ring-all may be shown for the fragment's current conversation and
 * sets the ring-all visibility from that result.
 */
package unnamed;

public final class ReloadRunnable implements Runnable {
    public final ConversationCallFragment fragment;

    public ReloadRunnable(ConversationCallFragment conversationCallFragment) {
        this.fragment = conversationCallFragment;
    }

    public final void run() {
        ConversationCallFragment conversationCallFragment = this.fragment;
        conversationCallFragment.setRingAllVisible(conversationCallFragment.canShowRingAll(conversationCallFragment.getConversation()));
    }
}
