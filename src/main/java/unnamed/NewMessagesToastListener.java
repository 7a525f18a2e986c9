package unnamed;

import android.view.View;

public final class NewMessagesToastListener implements View.OnClickListener {
    public final ConversationFeedFragment fragment;

    public NewMessagesToastListener(ConversationFeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    /**
     * Scrolls the feed to the newest message, tells the presenter, then hides the clicked toast.
     */
    @Override
    public final void onClick(View view) {
        ConversationFeedFragment fragment = this.fragment;
        AppLogger.debug("ConversationFeedFragment", "New messages toast");
        fragment.scrollHelper.scrollToLatest();
        fragment.feedPresenter.onNewMessagesClicked();
        fragment.newMessagesToast.hide();
    }
}
