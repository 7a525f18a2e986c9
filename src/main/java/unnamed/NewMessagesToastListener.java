/*
 * Click handler for the new-messages toast: it logs the tap, scrolls the conversation to its
 * latest message, tells the feed presenter and then hides the toast.
 */
package unnamed;

import android.view.View;

public final class NewMessagesToastListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public NewMessagesToastListener(ConversationFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment fragment = this.fragment;
        AppLogger.debug("ConversationFeedFragment", "New messages toast");
        fragment.scrollHelper.scrollToLatest();
        fragment.feedPresenter.onNewMessagesClicked();
        fragment.newMessagesToast.hide();
    }
}
